package com.library.light.func.lightmessenger.ggao.weather;

import com.library.light.func.lightmessenger.ggao.ConfigField;
import com.library.light.func.lightmessenger.ggao.JsonFieldLoader;

/**
 * Config switch of the weather feature, off unless the config sets it to 1.
 */
public class WeatherConfig extends JsonFieldLoader {
    /**
     * The loader finds this key through the annotation at runtime; changing the string changes
     * which value is read.
     */
    @ConfigField(type = Integer.class)
    private static final String enabledKey = "weather_enabled";

    public static boolean isWeatherEnabled() {
        // Only exactly 1 turns weather on; missing or other values keep it off.
        return getConfig().getInt(enabledKey, 0) == 1;
    }
}
