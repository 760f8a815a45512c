package com.library.light.func.lightmessenger.ads;

import java.util.HashMap;

import com.library.light.func.lightmessenger.ggao.ConfigKey;

import unnamed.ConstantNames;

/**
 * Format ids; INTERSTITIAL causes removal from the cache after showing.
 */
public class AdFormat {
    @ConfigKey("banner")
    public static final int BANNER = 1;
    @ConfigKey("small_banner")
    public static final int SMALL_BANNER = 2;
    @ConfigKey("native")
    public static final int NATIVE = 3;
    @ConfigKey("interstitial")
    public static final int INTERSTITIAL = 4;


    /**
     * Lookup of the config name for a format id.
     */
    public static final HashMap<Integer, String> NAMES = ConstantNames.namesOf(AdFormat.class);

    public static String nameOf(int adFormat) {
        return NAMES.get(adFormat);
    }
}
