package com.library.light.func.lightmessenger.ggao;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GroupSettings;

/**
 * Loads annotated config fields of the concrete subclass from a JSON object into the shared
 * settings store.
 */
public class JsonFieldLoader implements ConfigLoader {

    @Override
    public void load(JSONObject json) throws JSONException {
        // Only fields declared on the runtime class are scanned; fields inherited from
        // superclasses are skipped.
        for (Field field : this.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            ConfigField annotation = field.getAnnotation(ConfigField.class);
            if (annotation == null) {
                continue;
            }
            Class<?> type = annotation.type();
            try {
                // get(null) reads a static field, so each annotated field must be a static String
                // holding the JSON key; an instance field would throw.
                String name = (String) field.get(null);
                putTypedValue(type, json, name);
            } catch (IllegalAccessException e) {
                MobclickAgent.reportError(PromoApp.context, e);
            }
        }

    }

    /**
     * Keys absent from the JSON leave the stored value untouched; present but mistyped values fall
     * back to 0, "" or false.
     */
    private void putTypedValue(Class<?> type, JSONObject json, String name) {
        if (!json.has(name)) {
            return;
        }
        if (type.equals(Integer.class)) {
            getConfig().putInt(name, json.optInt(name, 0));

        } else if (type.equals(Long.class)) {
            getConfig().putLong(name, json.optLong(name, 0));

        } else if (type.equals(String.class)) {
            getConfig().putString(name, json.optString(name, ""));

        } else if (type.equals(Boolean.class)) {
            getConfig().putBoolean(name, json.optBoolean(name, false));

        } else if (type.equals(Float.class)) {
            // JSON has no float type, so the double is narrowed and may lose precision.
            getConfig().putFloat(name, (float) json.optDouble(name, 0));
        }
    }

    protected static GroupSettings getConfig() {
        return AppConfig.settings;
    }
}
