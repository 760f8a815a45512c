package com.library.light.func.lightmessenger.ads;

import java.util.HashMap;

import com.library.light.func.lightmessenger.ggao.ConfigKey;

import unnamed.ConstantNames;

/**
 * Placement ids; the ConfigKey values are the names used in config and statistics.
 */
public class AdPlacement {
    @ConfigKey("phone")
    public static final int PHONE = 20;
    @ConfigKey("sms")
    public static final int SMS = 21;
    @ConfigKey("weather")
    public static final int WEATHER = 22;
    @ConfigKey("weather_exit")
    public static final int WEATHER_EXIT = 23;
    @ConfigKey("wifi")
    public static final int WIFI = 24;

    @ConfigKey("phone_exit")
    public static final int PHONE_EXIT = 25;
    @ConfigKey("sms_exit")
    public static final int SMS_EXIT = 26;
    @ConfigKey("wifi_exit")
    public static final int WIFI_EXIT = 27;

    @ConfigKey("charge")
    public static final int CHARGE = 46;
    @ConfigKey("charge_exit")
    public static final int CHARGE_EXIT = 47;

    @ConfigKey("splash_bottom")
    public static final int SPLASH_BOTTOM = 32;
    @ConfigKey("app_exit")
    public static final int APP_EXIT = 48;

    @ConfigKey("app_click")
    public static final int APP_CLICK = 1001;
    @ConfigKey("app_manage")
    public static final int APP_MANAGE = 1002;
    @ConfigKey("setting_bottom")
    public static final int SETTING_BOTTOM = 1003;
    @ConfigKey("free_nav_bottom")
    public static final int FREE_NAV_BOTTOM = 1004;
    @ConfigKey("statistic_bottom")
    public static final int STATISTIC_BOTTOM = 1005;
    @ConfigKey("chat_app_bottom")
    public static final int CHAT_APP_BOTTOM = 1006;
    @ConfigKey("splash_int")
    public static final int SPLASH_INT = 1007;
    /**
     * The values are not contiguous, so ids must stay unique when new constants are added or names
     * will collide in NAMES.
     */
    @ConfigKey("group_app_bottom")
    public static final int GROUP_APP_BOTTOM = 9001;
    @ConfigKey("quit_app")
    public static final int QUIT_APP = 1009;


    @ConfigKey("unlock_statistic_top")
    public static final int UNLOCK_STATISTIC_TOP = 1010;
    @ConfigKey("unlock_statistic_exit")
    public static final int UNLOCK_STATISTIC_EXIT = 1011;

    /**
     * Built from the annotated constants, so every constant needs a ConfigKey to have a name.
     */
    public static final HashMap<Integer, String> NAMES = ConstantNames.namesOf(AdPlacement.class);

    public static String nameOf(int placementId) {
        // Returns null for an unknown id, and that null is passed on into log messages.
        return NAMES.get(placementId);
    }
}
