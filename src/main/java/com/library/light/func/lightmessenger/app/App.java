package com.library.light.func.lightmessenger.app;

import android.content.Intent;

import com.library.light.func.lightmessenger.LightAppStatisticService;
import com.library.light.func.lightmessenger.bean.MyObjectBox;
import com.library.light.func.lightmessenger.ggao.PromoApp;

import io.objectbox.BoxStore;

public class App extends PromoApp {
    /**
     * Only read or set inside getBoxStore, under the class lock.
     */
    private static BoxStore boxStore;

    /**
     * Opened on first use, so the app starts even where ObjectBox's native library can't load.
     */
    public static synchronized BoxStore getBoxStore() {
        if (boxStore == null) {
            // context is set in PromoApp.attachBaseContext, before any onCreate runs.
            boxStore = MyObjectBox.builder().androidContext(context).build();
        }
        return boxStore;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Started from the Application, so statistics are collected whenever the process
            // starts.
            startService(new Intent(this, LightAppStatisticService.class));
        } catch (Exception e) {
            // Android O+ refuses background starts; the service is started again next launch.
            e.printStackTrace();
        }
    }
}
