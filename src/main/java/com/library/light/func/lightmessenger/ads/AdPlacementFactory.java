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
            case 32:
            case 20:
            case 21:
            case 22:
            case 24:
            case 46:
                list.add(new AdSlotConfig(placementId, 11, 1));
                break;

            case 23:
            case 25:
            case 26:
            case 27:
            case 47:
                list.add(new AdSlotConfig(placementId, 11, 4));
                break;

            // Order matters: network 2 is added before 11 for these placements, so the list gives
            // slots in that order.
            case 48:
            case 1009:
            case 1010:
                list.add(new AdSlotConfig(placementId, 2, 3));
                list.add(new AdSlotConfig(placementId, 11, 1));
                break;

            case 1001:
            case 1007:
            case 1011:
                list.add(new AdSlotConfig(placementId, 11, 4));
                list.add(new AdSlotConfig(placementId, 2, 4));
                break;

            case 9001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1006:
                list.add(new AdSlotConfig(placementId, 2, 3));
                list.add(new AdSlotConfig(placementId, 11, 2));
                break;
        }
        return list;
    }
}
