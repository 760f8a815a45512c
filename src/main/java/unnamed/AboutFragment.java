package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.light.func.lightmessenger.MainActivity;
import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.ggao.FeedbackHelper;
import com.library.light.func.lightmessenger.ads.AdManager;
import com.library.light.func.lightmessenger.ads.AdPlacement;

public class AboutFragment extends Fragment implements View.OnClickListener {
    private FrameLayout adContainer;

    public static Fragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AdManager.requestAd(AdPlacement.SETTING_BOTTOM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failure in the first block is logged and does not stop the version label from being set.
     */
    private synchronized void initViews(View v) {
        try {
            adContainer = v.findViewById(com.facebook.ads.R.id.ad_container);
            RelativeLayout rlFeedbackLayout = v.findViewById(R.id.rl_feedback);
            rlFeedbackLayout.setOnClickListener(this);
            RelativeLayout rlPrivacyLayout = v.findViewById(R.id.rl_privacy);
            rlPrivacyLayout.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView tvVersion = v.findViewById(R.id.tv_verson_number);
        tvVersion.setText(VersionInfo.getVersionName());
    }

    /**
     * The icon shows the stored state, with notifications on by default when nothing is saved.
     */
    private void initNotificationSwitch(final View rootView, ViewGroup container) {
        final ImageView switchView = rootView.findViewById(R.id.notification_switch);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(container.getContext());
        boolean notificationState = sharedPreferences.getBoolean("key_notification_state", true);
        switchView.setImageResource(
                notificationState ? R.mipmap.swich_on : R.mipmap.swich_off
        );
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                SharedPreferences holderPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                // Reads the state again at click time so repeated clicks toggle from the latest
                // saved value, not from the value captured when the view was built.
                boolean notificationState = holderPreferences.getBoolean("key_notification_state", true);
                // Off turns the notification on and on cancels it; the stored flag is then
                // inverted to match.
                if (!notificationState) {
                    MainActivity.showNotification(view.getContext());
                } else {
                    MainActivity.cancelNotification(view.getContext());
                }
                switchView.setImageResource(
                        !notificationState ? R.mipmap.swich_on : R.mipmap.swich_off
                );
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putBoolean("key_notification_state",
                                !notificationState)
                        .apply();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_about, null);
        initViews(view);
        // Needs the container for its context, so this assumes a non-null container.
        initNotificationSwitch(view, container);
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_feedback) {
            FeedbackHelper.sendFeedback(getContext());
        } else if (id == R.id.rl_privacy) {
            try {
                FeedbackHelper.openPrivacyPolicy(getContext());
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdManager.showInView(
                            AdPlacement.SETTING_BOTTOM,
                            adContainer
                    );
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the same placement id that was requested in onCreate.
        super.onDestroyView();
        AdManager.release(AdPlacement.SETTING_BOTTOM);
    }
}
