package com.library.light.func.lightmessenger.ads;

import com.library.light.func.lightmessenger.ggao.ConfigField;
import com.library.light.func.lightmessenger.ggao.JsonFieldLoader;

/**
 * Config values for ad caching, read through JsonFieldLoader's getConfig().
 */
public class AdCacheConfig extends JsonFieldLoader {
    @ConfigField(type = Integer.class)
    private static final String fbAdCacheTimeKey = "fbadcachetime";

    @ConfigField(type = Long.class)
    private static final String lastLoadTimeKey = "lgot";

    @ConfigField(type = Integer.class)
    public static String fbQueryIntervalKey = "qjfbtime";

    //时间是秒，要返回毫秒
    public static long getFbAdCacheMillis() {
        return getConfig().getInt(fbAdCacheTimeKey, 1800) * 1000;
    }

    /**
     * The default 0 gives 0 ms. The product is an int, so values above about 2,147,483 seconds
     * overflow.
     */
    public static int getQueryIntervalMillis() {
        return getConfig().getInt(fbQueryIntervalKey, 0) * 1000;
    }

    @ConfigField(type = Integer.class)
    private static final String snKey = "snm";
}
