package com.library.light.func.lightmessenger.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.library.light.func.lightmessenger.ggao.ConfigField;
import com.library.light.func.lightmessenger.ggao.JsonFieldLoader;

import unnamed.AdSlotConfig;
import unnamed.GroupSettings;
import unnamed.SlotStore;

public class AdConfig extends JsonFieldLoader {
    public static String intervalListKey = "it";
    private static String zoneListKey = "cl";
    private static String adUnitKey = "ai";
    private static String positionKey = "po";
    private static String typeKey = "ty";
    private static String paramKey = "pa";
    private static String probabilityKey = "pr";
    private static String timeKey = "ti";
    private static String cacheZoneKey = "cz";
    private static String cacheTimeKey = "cacti";

    @ConfigField(type = Integer.class)
    private static String cacheEnabledKey = "cac";

    @ConfigField(type = Integer.class)
    private static String isOutKey = "isout";

    @ConfigField(type = Integer.class)
    private static String fillFirstKey = "fillfirst";

    @ConfigField
    private static String isInStartKey = "isinstart";

    private static final GroupSettings settings = new GroupSettings("ads");

    public static boolean isCacheEnabled() {
        return getConfig().getInt(cacheEnabledKey, 1) == 1;
    }

    public static boolean isFillFirst() {
        return getConfig().getInt(fillFirstKey, 1) == 1;
    }

    /**
     * Reads the per-position value written by saveClickZone; positions never configured get 1.
     */
    public static int getClickZone(int positionKey) {
        return settings.getInt("ad_click_zone_key" + positionKey, 1);
    }

    /**
     * Reads the per-position value written by saveRequestInterval; positions never configured get
     * 15 seconds.
     */
    public static long getRequestInterval(int positionKey) {
        // Interval values are stored in seconds and returned in milliseconds, so the default 15
        // becomes 15000.
        return settings.getInt("ad_req_interval_key" + positionKey, 15) * 1000;
    }

    public static int getFbDisplayCount() {
        return readAndResetCount("fbdisplaycount");
    }

    /**
     * Returns the count and zeroes it, so two calls in a row give the count and then 0.
     */
    private static int readAndResetCount(String key) {
        int count = settings.getInt(key, 0);
        settings.putInt(key, 0);
        return count;
    }

    /**
     * Adds one to the Facebook display count, which getFbDisplayCount reads and zeroes.
     */
    static void incrementFbDisplayCount() {
        incrementCount("fbdisplaycount");
    }

    private static void incrementCount(String key) {
        int count = settings.getInt(key, 0);
        settings.putInt(key, count + 1);
    }

    /**
     * Adds one to the AdMob display count, which getAdmobDisplayCount reads and zeroes.
     */
    static void incrementAdmobDisplayCount() {
        incrementCount("admobdisplaycount");
    }

    public static int getAdmobDisplayCount() {
        return readAndResetCount("admobdisplaycount");
    }

    /**
     * Adds one to the count stored under "adxdisplayedcount", which getAdxDisplayCount reads and
     * zeroes.
     */
    static void incrementAdxDisplayCount() {
        incrementCount("adxdisplayedcount");
    }

    public static int getAdxDisplayCount() {
        return readAndResetCount("adxdisplayedcount");
    }

    /**
     * Reads the value load stored, and is true when nothing is stored.
     */
    public static boolean isInStart() {
        return getConfig().getInt(isInStartKey, 1) == 1;
    }

    /**
     * The annotated fields are loaded by the superclass first, then the zone list and the interval
     * list are parsed.
     */
    @Override
    public void load(JSONObject jsonObject) throws JSONException {
        super.load(jsonObject);

        parseZones(jsonObject);
        parseIntervals(jsonObject);
    }

    private static void resetState() throws IllegalAccessException {
    }

    /**
     * An absent zone list leaves the stored slots as they are; an empty one neither clears nor
     * replaces anything with content, it saves an empty list.
     */
    private void parseZones(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has(zoneListKey)) {
            JSONArray zoneJsonArray = jsonObject.getJSONArray(zoneListKey);

            //清楚旧的
            if (zoneJsonArray != null && zoneJsonArray.length() > 0) {
                // Old slots and cached AdSlot lists are dropped together so getSlots cannot keep
                // serving lists built from the previous config.
                SlotStore.getInstance().clear();
                AdSlotProvider.clearCache();
            }

            List<AdSlotConfig> slots = new ArrayList<>();
            for (int n = 0; n < zoneJsonArray.length(); n++) {
                // Each array entry is read as a string and parsed again, so entries may be JSON
                // objects or JSON-encoded strings.
                JSONObject zoneObject = new JSONObject(zoneJsonArray.getString(n));
                AdSlotConfig slotConfig = new AdSlotConfig();
                // Keys missing from an entry leave the AdSlotConfig defaults in place; an empty
                // unit id is filled in later by AdUnitIds.
                if (zoneObject.has(adUnitKey)) {
                    slotConfig.unitId = zoneObject.optString(adUnitKey);
                }
                if (zoneObject.has(positionKey)) {
                    slotConfig.placementId = zoneObject.optInt(positionKey);
                }
                if (zoneObject.has(typeKey)) {
                    slotConfig.format = zoneObject.optInt(typeKey);
                }
                if (zoneObject.has(paramKey)) {
                    slotConfig.network = zoneObject.optInt(paramKey);
                }
                if (zoneObject.has(probabilityKey)) {
                    slotConfig.probability = zoneObject.optInt(probabilityKey);
                }
                slots.add(slotConfig);
            }

            SlotStore.getInstance().save(slots);
        }

        try {
            resetState();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each entry needs a position key; without one, its time, click-zone and cache-time values are
     * all ignored.
     */
    private void parseIntervals(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has(intervalListKey)) {
            JSONArray intervalJsonArray = jsonObject.getJSONArray(intervalListKey);

            //把位置信息插入
            for (int n = 0; n < intervalJsonArray.length(); n++) {
                JSONObject jobj = new JSONObject(intervalJsonArray.getString(n));
                if (jobj.has(timeKey) && jobj.has(positionKey)) {
                    // The time is saved as given, in seconds; getRequestInterval multiplies it by
                    // 1000.
                    saveRequestInterval(jobj.optInt(positionKey),jobj.optInt(timeKey));
                }
                if (jobj.has(cacheZoneKey) && jobj.has(positionKey)) {
                    saveClickZone(jobj.getInt(positionKey),jobj.getInt(cacheZoneKey));
                }
                if (jobj.has(cacheTimeKey) && jobj.has(positionKey)) {
                    saveCacheInterval(jobj.getInt(positionKey),jobj.getLong(cacheTimeKey));
                }
            }
        }
    }

    /**
     * Keys are the prefix joined with the position number, for example "ad_cac_interval_key1001".
     */
    private void saveCacheInterval(int positionKey,long time) {
        settings.putLong("ad_cac_interval_key" + positionKey, time);
    }

    private void saveClickZone(int positionKey, int clickZone) {
        settings.putInt("ad_click_zone_key" + positionKey, clickZone);
    }

    private void saveRequestInterval(int positionKey, int requestInterval) {
        settings.putInt("ad_req_interval_key" + positionKey, requestInterval);
    }
}
