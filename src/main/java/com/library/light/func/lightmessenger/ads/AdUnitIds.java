package com.library.light.func.lightmessenger.ads;

import unnamed.AdSlotConfig;

/**
 * Maps a slot's network and placement to a built-in unit id, used when the server config gives
 * none.
 */
public class AdUnitIds {

    /**
     * Networks or placements not listed here return null, so the slot gets a null unit id.
     */
    public static String getPlacementId(AdSlotConfig adSlotConfig) {
        switch (adSlotConfig.network) {
            case AdNetwork.NONE:
                return getPlacementIdType0(adSlotConfig);
            case AdNetwork.FACEBOOK:
                return getFacebookId(adSlotConfig);
            case AdNetwork.ADMOB:
                return getPlacementIdType3(adSlotConfig);
            case AdNetwork.FB2:
                return getPlacementIdType8(adSlotConfig);
            case AdNetwork.ADMOB2:
                return getPlacementIdType9(adSlotConfig);
            case AdNetwork.ADX:
                return getAdmobId(adSlotConfig);
            case AdNetwork.FB3:
                return getPlacementIdType12(adSlotConfig);
            case AdNetwork.ADX2:
                return getPlacementIdType13(adSlotConfig);
            case AdNetwork.MOPUB:
                return getPlacementIdType14(adSlotConfig);
            case AdNetwork.APPNEXT:
                return getPlacementIdType15(adSlotConfig);
        }
        return null;
    }

    private static String getPlacementIdType0(AdSlotConfig adSlotConfig) {
        return null;
    }

    /**
     * FACEBOOK: several placements share one id, for example APP_MANAGE, SETTING_BOTTOM, APP_EXIT,
     * QUIT_APP and UNLOCK_STATISTIC_TOP all map to the same one.
     */
    private static String getFacebookId(AdSlotConfig adSlotConfig) {
        switch (adSlotConfig.placementId) {
            case AdPlacement.GROUP_APP_BOTTOM:
                return "FB_APP_ID_PLACEMENT_ID_4";
            case AdPlacement.APP_CLICK:
                return "FB_APP_ID_PLACEMENT_ID_1";
            case AdPlacement.APP_MANAGE:
            case AdPlacement.SETTING_BOTTOM:
                return "FB_APP_ID_PLACEMENT_ID_2";
            case AdPlacement.FREE_NAV_BOTTOM:
                return "FB_APP_ID_PLACEMENT_ID_3";
            case AdPlacement.STATISTIC_BOTTOM:
                return "FB_APP_ID_PLACEMENT_ID_4";
            case AdPlacement.CHAT_APP_BOTTOM:
                return "FB_APP_ID_PLACEMENT_ID_5";
            case AdPlacement.SPLASH_INT:
                return "FB_APP_ID_PLACEMENT_ID_6";
            case AdPlacement.APP_EXIT:
            case AdPlacement.QUIT_APP:
            case AdPlacement.UNLOCK_STATISTIC_TOP:
                return "FB_APP_ID_PLACEMENT_ID_2";
            case AdPlacement.UNLOCK_STATISTIC_EXIT:
                return "FB_APP_ID_PLACEMENT_ID_1";
        }
        return null;
    }

    private static String getPlacementIdType3(AdSlotConfig adSlotConfig) {
        return null;
    }

    private static String getPlacementIdType8(AdSlotConfig adSlotConfig) {
        return null;
    }

    private static String getPlacementIdType9(AdSlotConfig adSlotConfig) {
        return null;
    }


    /**
     * ADX: the same id can appear under several placements, so changing one case can change
     * ads elsewhere.
     */
    private static String getAdmobId(AdSlotConfig adSlotConfig) {
        switch (adSlotConfig.placementId) {
            case AdPlacement.SPLASH_BOTTOM:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_1";
            case AdPlacement.GROUP_APP_BOTTOM:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_5";
            case AdPlacement.PHONE:
            case AdPlacement.SMS:
            case AdPlacement.WEATHER:
            case AdPlacement.WIFI:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_1";
            case AdPlacement.WEATHER_EXIT:
            case AdPlacement.PHONE_EXIT:
            case AdPlacement.SMS_EXIT:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_2";
            case AdPlacement.WIFI_EXIT:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_3";
            case AdPlacement.CHARGE:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_1";
            case AdPlacement.CHARGE_EXIT:
            case AdPlacement.APP_EXIT:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_3";
            case AdPlacement.APP_CLICK:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_3";
            case AdPlacement.APP_MANAGE:
            case AdPlacement.SETTING_BOTTOM:
            case AdPlacement.FREE_NAV_BOTTOM:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_4";
            case AdPlacement.STATISTIC_BOTTOM:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_5";
            case AdPlacement.CHAT_APP_BOTTOM:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_6";
            case AdPlacement.SPLASH_INT:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_2";
            case AdPlacement.QUIT_APP:
            case AdPlacement.UNLOCK_STATISTIC_TOP:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_1";
            case AdPlacement.UNLOCK_STATISTIC_EXIT:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_2";
        }
        return null;
    }

    private static String getPlacementIdType12(AdSlotConfig adSlotConfig) {
        return null;
    }

    private static String getPlacementIdType13(AdSlotConfig adSlotConfig) {
        return null;
    }

    private static String getPlacementIdType14(AdSlotConfig adSlotConfig) {
        return null;
    }

    private static String getPlacementIdType15(AdSlotConfig adSlotConfig) {
        return null;
    }
}
