package com.library.light.func.lightmessenger.ads;

import java.util.HashMap;

import com.library.light.func.lightmessenger.ggao.ConfigKey;

import unnamed.ConstantNames;

/**
 * Network ids; NONE (0) marks a slot that must not be requested.
 */
public class AdNetwork {

    @ConfigKey("none")
    public static final int NONE = 0;
    
    @ConfigKey("facebook")
    public static final int FACEBOOK = 2;

    @ConfigKey("admob")
    public static final int ADMOB = 3;

    @ConfigKey("fb2")
    public static final int FB2 = 8;

    @ConfigKey("admob2")
    public static final int ADMOB2 = 9;

    @ConfigKey("adx")
    public static final int ADX = 11;

    @ConfigKey("fb3")
    public static final int FB3 = 12;

    @ConfigKey("adx2")
    public static final int ADX2 = 13;

    @ConfigKey("mopub")
    public static final int MOPUB = 14;

    @ConfigKey("appnext")
    public static final int APPNEXT = 15;


    /**
     * Maps each id to its ConfigKey name; nameOf returns null for ids not declared here.
     */
    public static final HashMap<Integer, String> NAMES = ConstantNames.namesOf(AdNetwork.class);

    public static String nameOf(int adNetwork) {
        return NAMES.get(adNetwork);
    }
}
