package com.library.light.func.lightmessenger;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.library.light.func.lightmessenger.ads.AdManager;
import com.library.light.func.lightmessenger.ads.AdPlacement;
import com.library.light.func.lightmessenger.activity.ExitAndSaveActivity;
import com.library.light.func.lightmessenger.activity.LightAppAddActivity;
import com.library.light.func.lightmessenger.activity.LightAppSettingActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPagerAdapter;

/**
 * Main screen: builds the tab pager, shows or cancels the ongoing notification from a preference,
 * and asks for usage access when statistics are on.
 */
public class MainActivity extends TrackingActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AppPagerAdapter pagerAdapter;

    /**
     * True only when the usage-access settings screen exists and access has been granted; either
     * one missing returns false.
     */
    public static boolean isStatisticActive(Context context) {
        return LightAppStatisticService.hasUsageAccessSettings(context)
                && LightAppStatisticService.isUsageStatsGranted(context);
    }

    public static void showNotification(Context context) {
        Notification notification;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context);
        // Ongoing plus FLAG_ONGOING_EVENT below keep the notification from being swiped away;
        // setWhen(0) hides the timestamp.
        builder.setOngoing(true);
        builder.setWhen(0);
        builder.setContentTitle(context
                .getString(R.string.notifi_start_messenger_title));
        builder.setContentText(context
                .getString(R.string.notifi_start_messenger_content));
        Intent targetIntent = new Intent(context, MainActivity.class);
        // FLAG_ONE_SHOT means the pending intent works for a single tap; after that, tapping does
        // nothing until showNotification builds it again.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1003,
                targetIntent, PendingIntent.FLAG_ONE_SHOT);
        builder.setContentIntent(pendingIntent);
        // The cast assumes ic_light_icon resolves to a BitmapDrawable; another drawable type would
        // throw ClassCastException here.
        builder.setLargeIcon((((BitmapDrawable) context.getResources()
                .getDrawable(R.mipmap.ic_light_icon)).getBitmap()));
        builder.setSmallIcon(R.mipmap.ic_light_icon);
        notification = builder.build();
        // Assigning flags replaces every flag the builder set, leaving only FLAG_ONGOING_EVENT.
        notification.flags = Notification.FLAG_ONGOING_EVENT; // 设置常驻
        try {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 1002 must match the one in cancelNotification, or cancel will miss this
            // notification.
            notificationManager.notify(1002, notification);
        } catch (Exception e) {
            MobclickAgent.reportError(context, new RuntimeException("233333", e));
        }

    }

    /**
     * Cancels by the same id 1002 that showNotification posts; errors are reported, not rethrown.
     */
    public static void cancelNotification(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1002);
        } catch (Exception e) {
            MobclickAgent.reportError(context, new RuntimeException("233333", e));
        }
    }

    private void checkUsageAccess() {
        // Usage access settings exist only from API 21, so older versions skip the check.
        if (Build.VERSION.SDK_INT >= 21) {
            if (LightAppStatisticService.hasUsageAccessSettings(MainActivity.this)
                    && !LightAppStatisticService.isUsageStatsGranted(MainActivity.this)) {
                showPermissionDialog();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showPermissionDialog() {
        String appName = getResources().getString(R.string.app_name);
        ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.dialog,
                String.format("%s needs this permission to help you track your app open rates", appName), new ConfirmDialog.ConfirmListener() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onResult(Dialog dialog, boolean confirmed) {
                        Log.e("----", "dadadadad" + confirmed);

                        if (confirmed) {
                            Log.e("----", "dadadadad");
                            Intent settingsIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                            settingsIntent.putExtra("package"  , MainActivity.this.getPackageName());
                            MainActivity.this.startActivity(settingsIntent);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
        confirmDialog.setTitleText("Permission Required!").show();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadAd();
        initTabs();
        updateNotification();
        checkUsageAccess();
    }

    private void loadAd() {
        AdManager.requestAd(AdPlacement.QUIT_APP);
    }

    private void initTabs() {
        tabLayout = findViewById(R.id.table_layout);
        pagerAdapter = new AppPagerAdapter(getSupportFragmentManager(),
                buildTabTitles());
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // A limit of 2 keeps the pages on either side of the current one alive, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
    }

    synchronized private void updateNotification() {
        // stays true when the preference can't be read, so the notification is shown then
        boolean notification_state = true;
        try {
            SharedPreferences preferences = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            notification_state = preferences.getBoolean(
                    "key_notification_state", true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The notification is shown in finally, so a failed preference read still shows it
            // because the flag stays true.
            if (notification_state)
                MainActivity.showNotification(getApplicationContext());
        }
        if (!notification_state)
            MainActivity.cancelNotification(getApplicationContext());
    }

    /**
     * The order here sets the order of the pager tabs; the adapter gets this list as is.
     */
    synchronized private List<String> buildTabTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("Chat app");
        titles.add("Statistic");
        titles.add("Free app");
        titles.add("group");
        return titles;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        Intent targetIntent = null;
        switch (id) {
            case R.id.add:
                targetIntent = new Intent(MainActivity.this,
                        LightAppAddActivity.class);
                targetIntent.putExtra("func", "add");
                startActivity(targetIntent);
                break;
            case R.id.setting:
                targetIntent = new Intent(MainActivity.this,
                        LightAppSettingActivity.class);
                startActivity(targetIntent);
                break;
            case R.id.manage:
                targetIntent = new Intent(MainActivity.this,
                        LightAppAddActivity.class);
                targetIntent.putExtra("func", "manage");
                startActivity(targetIntent);
                break;
        }

        // Items not handled above fall through to the default handling; handled items still reach
        // super too.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // ExitAndSaveActivity is started after super.onBackPressed, which normally finishes this
        // activity first.
        super.onBackPressed();
        final Intent targetIntent = new Intent(MainActivity.this,
                ExitAndSaveActivity.class);
        startActivity(targetIntent);
    }
}
