package com.library.light.func.lightmessenger.ggao;

import android.app.Application;
import android.content.Context;

/**
 * Application base: holds the process-wide context for code that has none of its own.
 */
public class PromoApp extends Application {
    /**
     * Null until attachBaseContext; code that runs earlier must not use it.
     */
    public static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before onCreate, so static initialisers (AdManager, GroupSettings) can use it.
        context = this;
    }
}
