// Stand-in for the Umeng analytics SDK (com.umeng.analytics), which Maven can't serve.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Keeps what the app reports, one line per call, in {@link #sent} and logs it; nothing leaves the
 * device.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    /** Everything reported so far, oldest first, e.g. "event ad_show {id=1001}". */
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    public static void reportError(Context context, Throwable error) {
        record("error " + Log.getStackTraceString(error));
    }

    public static void onResume(Context context) {
        record("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("pause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        record("event " + eventId + " " + values);
    }

    private static void record(String line) {
        sent.add(line);
        Log.i(TAG, line);
    }
}
