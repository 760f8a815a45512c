package com.library.light.func.lightmessenger.ggao.phone;

import com.library.light.func.lightmessenger.ggao.ConfigField;
import com.library.light.func.lightmessenger.ggao.JsonFieldLoader;

/**
 * Config switch of the phone feature, off unless the config sets it to 1.
 */
public class PhoneConfig extends JsonFieldLoader {
    /**
     * The loader finds this key through the annotation at runtime; changing the string changes
     * which value is read.
     */
    @ConfigField(type = Integer.class)
    private static final String enabledKey = "phone_enabled";

    public static boolean isPhoneEnabled() {
        // Any value other than 1, or no value at all, keeps phone off.
        return getConfig().getInt(enabledKey, 0) == 1;
    }
}
