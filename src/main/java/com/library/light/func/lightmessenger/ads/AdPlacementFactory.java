package com.library.light.func.lightmessenger.ads;

import java.util.ArrayList;

import unnamed.AdSlotConfig;

/**
 * These are built-in defaults, used only when SlotStore holds nothing for the placement.
 */
public class AdPlacementFactory {
    /**
     * The AdSlotConfig arguments are (placement, network, format). Unknown placements give an
     * empty list.
     */
    public static ArrayList<AdSlotConfig> createPlacements(int placementId) {
        ArrayList<AdSlotConfig> list = new ArrayList<>();
        switch (placementId) {
            case AdPlacement.SPLASH_BOTTOM:
            case AdPlacement.PHONE:
            case AdPlacement.SMS:
            case AdPlacement.WEATHER:
            case AdPlacement.WIFI:
            case AdPlacement.CHARGE:
                list.add(new AdSlotConfig(placementId, AdNetwork.ADX, AdFormat.BANNER));
                break;

            case AdPlacement.WEATHER_EXIT:
            case AdPlacement.PHONE_EXIT:
            case AdPlacement.SMS_EXIT:
            case AdPlacement.WIFI_EXIT:
            case AdPlacement.CHARGE_EXIT:
                list.add(new AdSlotConfig(placementId, AdNetwork.ADX, AdFormat.INTERSTITIAL));
                break;

            // Order matters: FACEBOOK is added before ADX for these placements, so the list gives
            // slots in that order.
            case AdPlacement.APP_EXIT:
            case AdPlacement.QUIT_APP:
            case AdPlacement.UNLOCK_STATISTIC_TOP:
                list.add(new AdSlotConfig(placementId, AdNetwork.FACEBOOK, AdFormat.NATIVE));
                list.add(new AdSlotConfig(placementId, AdNetwork.ADX, AdFormat.BANNER));
                break;

            case AdPlacement.APP_CLICK:
            case AdPlacement.SPLASH_INT:
            case AdPlacement.UNLOCK_STATISTIC_EXIT:
                list.add(new AdSlotConfig(placementId, AdNetwork.ADX, AdFormat.INTERSTITIAL));
                list.add(new AdSlotConfig(placementId, AdNetwork.FACEBOOK, AdFormat.INTERSTITIAL));
                break;

            case AdPlacement.GROUP_APP_BOTTOM:
            case AdPlacement.APP_MANAGE:
            case AdPlacement.SETTING_BOTTOM:
            case AdPlacement.FREE_NAV_BOTTOM:
            case AdPlacement.STATISTIC_BOTTOM:
            case AdPlacement.CHAT_APP_BOTTOM:
                list.add(new AdSlotConfig(placementId, AdNetwork.FACEBOOK, AdFormat.NATIVE));
                list.add(new AdSlotConfig(placementId, AdNetwork.ADX, AdFormat.SMALL_BANNER));
                break;
        }
        return list;
    }
}
