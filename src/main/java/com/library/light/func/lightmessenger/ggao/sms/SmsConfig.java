package com.library.light.func.lightmessenger.ggao.sms;

import com.library.light.func.lightmessenger.ggao.ConfigField;
import com.library.light.func.lightmessenger.ggao.JsonFieldLoader;

/**
 * Config switch of the sms feature, off unless the config sets it to 1.
 */
public class SmsConfig extends JsonFieldLoader {
    /**
     * The loader finds this key through its annotation at runtime; the string must match the
     * config name.
     */
    @ConfigField(type = Integer.class)
    private static final String enabledKey = "sms_enabled";

    public static boolean isSmsEnabled() {
        // Any value but 1, or a missing one, keeps sms off.
        return getConfig().getInt(enabledKey, 0) == 1;
    }
}
