package com.library.light.func.lightmessenger.ggao.wifi;

import com.library.light.func.lightmessenger.ggao.ConfigField;
import com.library.light.func.lightmessenger.ggao.JsonFieldLoader;

/**
 * Config switch of the wifi feature, off unless the config sets it to 1.
 */
public class WifiConfig extends JsonFieldLoader {
    /**
     * The loader finds this key through its annotation at runtime; the string must match the
     * config name.
     */
    @ConfigField(type = Integer.class)
    private static final String enabledKey = "wifi_enabled";

    public static boolean isWifiEnabled() {
        // Any value but 1, or none, leaves wifi off.
        return getConfig().getInt(enabledKey, 0) == 1;
    }
}
