package com.library.light.func.lightmessenger.ggao;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.library.light.func.lightmessenger.R;

/**
 * Opens the mail composer for feedback and the browser for the privacy policy.
 */
public class FeedbackHelper {
    public static void sendFeedback(Context context) {
        // ACTION_SENDTO with a mailto URI limits the handlers to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " feedback");
        start(context, intent);
    }

    public static void openPrivacyPolicy(Context context) {
        // Opens in whatever app handles VIEW for that URL.
        start(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.privacy_policy_url))));
    }

    /**
     * Shared, so a missing handler is caught rather than crashing the caller.
     */
    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No mail client or browser installed.
            e.printStackTrace();
        }
    }
}
