package com.library.light.func.lightmessenger.ads;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSlotConfig;
import unnamed.SlotStore;

/**
 * The cache is static and shared by all instances; AdConfig clears it when a new zone list
 * arrives.
 */
public class AdSlotProvider {
    private static SparseArray<List<AdSlot>> cachedSlots = new SparseArray<>();

    static void clearCache() {
        cachedSlots.clear();
    }

    public synchronized List<AdSlot> getSlots(int placementId) {
        List<AdSlot> slots = cachedSlots.get(placementId);
        // An empty cached list is not trusted, so it is rebuilt on every call.
        if (slots != null && slots.size() > 0) {
            return slots;
        }

        List<AdSlotConfig> providers = SlotStore.getInstance().load(placementId);
        // Falls back to the built-in defaults when the store has nothing for this placement.
        if (providers == null || providers.size() == 0) {
            providers = AdPlacementFactory.createPlacements(placementId);
        }

        slots = toSlots(providers);
        cachedSlots.put(placementId, slots);
        return slots;
    }

    private List<AdSlot> toSlots(List<AdSlotConfig> configs) {
        List<AdSlot> slots = new ArrayList<>();
        for (AdSlotConfig config : configs) {
            AdSlot slot = new AdSlot();
            slot.setNetwork(config.network);
            slot.setFormat(config.format);
            String unitId = config.unitId;
            // A configured unit id wins; only an empty one is looked up in AdUnitIds.
            if (TextUtils.isEmpty(unitId)) {
                unitId = AdUnitIds.getPlacementId(config);
            }
            slot.setUnitId(unitId);
            slots.add(slot);
        }
        return slots;
    }
}
