// Stand-in for the Facebook Audience Network SDK, which Maven can't serve.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Renders a native ad from a template: here a coloured placeholder box of the template's height;
 * a tap on it reports a click.
 */
public class NativeAdView {
    public enum Type {
        HEIGHT_100(100),
        HEIGHT_300(300);

        private final int height;

        Type(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        TextView box = new TextView(context);
        box.setBackgroundColor(Color.rgb(66, 103, 178));
        box.setTextColor(Color.WHITE);
        box.setGravity(Gravity.CENTER);
        box.setText("Facebook native ad");
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(type.getHeight() * context.getResources().getDisplayMetrics().density)));
        box.setOnClickListener(v -> {
            if (nativeAd.listener != null) {
                nativeAd.listener.onAdClicked(nativeAd);
            }
        });
        return box;
    }
}
