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
            case 0:
                return getPlacementIdType0(adSlotConfig);
            case 2:
                return getFacebookId(adSlotConfig);
            case 3:
                return getPlacementIdType3(adSlotConfig);
            case 8:
                return getPlacementIdType8(adSlotConfig);
            case 9:
                return getPlacementIdType9(adSlotConfig);
            case 11:
                return getAdmobId(adSlotConfig);
            case 12:
                return getPlacementIdType12(adSlotConfig);
            case 13:
                return getPlacementIdType13(adSlotConfig);
            case 14:
                return getPlacementIdType14(adSlotConfig);
            case 15:
                return getPlacementIdType15(adSlotConfig);
        }
        return null;
    }

    private static String getPlacementIdType0(AdSlotConfig adSlotConfig) {
        int placementId = adSlotConfig.placementId;
        return null;
    }

    /**
     * Network 2: several placements share one id, for example 1002, 1003, 48, 1009 and 1010 all
     * map to the same one.
     */
    private static String getFacebookId(AdSlotConfig adSlotConfig) {
        switch (adSlotConfig.placementId) {
            case 9001:
                return "FB_APP_ID_PLACEMENT_ID_4";
            case 1001:
                return "FB_APP_ID_PLACEMENT_ID_1";
            case 1002:
            case 1003:
                return "FB_APP_ID_PLACEMENT_ID_2";
            case 1004:
                return "FB_APP_ID_PLACEMENT_ID_3";
            case 1005:
                return "FB_APP_ID_PLACEMENT_ID_4";
            case 1006:
                return "FB_APP_ID_PLACEMENT_ID_5";
            case 1007:
                return "FB_APP_ID_PLACEMENT_ID_6";
            case 48:
            case 1009:
            case 1010:
                return "FB_APP_ID_PLACEMENT_ID_2";
            case 1011:
                return "FB_APP_ID_PLACEMENT_ID_1";
        }
        return null;
    }

    private static String getPlacementIdType3(AdSlotConfig adSlotConfig) {
        int placementId = adSlotConfig.placementId;
        return null;
    }

    private static String getPlacementIdType8(AdSlotConfig adSlotConfig) {
        int placementId = adSlotConfig.placementId;
        return null;
    }

    private static String getPlacementIdType9(AdSlotConfig adSlotConfig) {
        int placementId = adSlotConfig.placementId;
        return null;
    }


    /**
     * Network 11: the same id can appear under several placements, so changing one case can change
     * ads elsewhere.
     */
    private static String getAdmobId(AdSlotConfig adSlotConfig) {
        switch (adSlotConfig.placementId) {
            case 32:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_1";
            case 9001:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_5";
            case 20:
            case 21:
            case 22:
            case 24:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_1";
            case 23:
            case 25:
            case 26:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_2";
            case 27:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_3";
            case 46:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_1";
            case 47:
            case 48:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_3";
            case 1001:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_3";
            case 1002:
            case 1003:
            case 1004:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_4";
            case 1005:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_5";
            case 1006:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_6";
            case 1007:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_2";
            case 1009:
            case 1010:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_1";
            case 1011:
                return "ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_2";
        }
        return null;
    }

    private static String getPlacementIdType12(AdSlotConfig adSlotConfig) {
        int placementId = adSlotConfig.placementId;
        return null;
    }

    private static String getPlacementIdType13(AdSlotConfig adSlotConfig) {
        int placementId = adSlotConfig.placementId;
        return null;
    }

    private static String getPlacementIdType14(AdSlotConfig adSlotConfig) {
        int placementId = adSlotConfig.placementId;
        return null;
    }

    private static String getPlacementIdType15(AdSlotConfig adSlotConfig) {
        int placementId = adSlotConfig.placementId;
        return null;
    }
}
