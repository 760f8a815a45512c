package com.library.light.func.lightmessenger;

import android.content.Context;
import android.content.Intent;

import com.library.light.func.lightmessenger.activity.LightFreeAppActivity;

/**
 * Opens LightFreeAppActivity for a web-style free app.
 */
public class FreeAppLauncher {
    public static void launchFreeApp(Context context, String url, String applabel, int logoResId) {
        Intent intent = new Intent(context, LightFreeAppActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_applabel", applabel);
        intent.putExtra("extra_logo", logoResId);
        // NEW_TASK lets a non-activity context such as a service start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
