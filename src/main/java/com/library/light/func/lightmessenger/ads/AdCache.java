package com.library.light.func.lightmessenger.ads;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.AdItem;

public class AdCache {
    /**
     * Ads grouped by the slot rule that loaded them; the rule must supply equals and hashCode for
     * lookups to work.
     */
    private HashMap<AdSlot, ArrayList<AdItem>> adsByKey;

    public AdCache() {
        adsByKey = new HashMap<>();
    }

    /**
     * Prunes every list before lookup, so shown and expired ads are never returned.
     */
    public synchronized ArrayList<AdItem> getAdsFor(AdSlot rule) {
        sortAndPrune();
        return adsByKey.get(rule);
    }

    /**
     * Returns the live map view without pruning or locking.
     */
    public Collection<ArrayList<AdItem>> allAds() {
        return adsByKey.values();
    }

    boolean hasLoadedAd(List<AdSlot> rules) {
        ArrayList<AdItem> arrayList;
        for (AdSlot rule : rules) {
            arrayList = getAdsFor(rule);
            if (arrayList == null) {
                continue;
            }
            for (AdItem item : arrayList) {
                // The rule is compared with the item's slot through AdSlot.equals.
                if (rule.equals(item.getSlot()) && item.isNotShown()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void removeAd(AdItem showingAd) {
        AdSlot rule = showingAd.getSlot();
        ArrayList<AdItem> adsFor = adsByKey.get(rule);
        if (adsFor == null) {
            return;
        }
        try {
            // Exceptions are swallowed, so a failed removal only logs.
            adsFor.remove(showingAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addAd(AdItem ad) {
        AdSlot rule = ad.getSlot();
        ArrayList<AdItem> adArrayList = adsByKey.get(rule);
        if (adArrayList == null) {
            adArrayList = new ArrayList<>();
            adsByKey.put(rule, adArrayList);
        }
        adArrayList.add(ad);
        // Pruning right after adding drops the new ad at once if it has already expired or been
        // shown.
        sortAndPrune();
    }

    private void sortAndPrune() {
        for (ArrayList<AdItem> arrayList : adsByKey.values()) {
            if (arrayList == null) {
                continue;
            }
            removeUnusable(arrayList);
            if (arrayList.size() <= 0) {
                continue;
            }
            // After sorting, the loop keeps only ads whose last-shown time is 0, destroying the
            // rest; for example [0, 0, 1700] keeps two.
            Collections.sort(arrayList, AdItem.LAST_SHOWN_ORDER);
            int index = 0;
            while (arrayList.size() > 0 && index < arrayList.size()) {
                AdItem item = arrayList.get(index);
                long lastShown = item.getLastShown();
                if (lastShown == 0) { // 未展示的广告保留
                    index += 1;
                    continue;
                }
                // 已展示过的广告销毁并移除
                item.destroy();
                arrayList.remove(index);
            }
        }
    }

    /**
     * Collected first and removed afterwards so the list is not modified while being iterated.
     */
    private void removeUnusable(ArrayList<AdItem> arrayList) {
        ArrayList<AdItem> expired = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            AdItem item = arrayList.get(i);
            if (item.isExpired()) {
                item.destroy();
                expired.add(item);
            }
        }
        arrayList.removeAll(expired);
    }
}
