package com.library.light.func.lightmessenger;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.library.light.func.lightmessenger.activity.LightAppStatisticActivity;
import com.library.light.func.lightmessenger.activity.PageRemindActivity;
import com.library.light.func.lightmessenger.bean.AppUsageRecord;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import unnamed.GroupSettings;

/**
 * Runs while started and polls the foreground package once per second. It keeps per-package
 * foreground time for the current day and notifies when the package's configured hour limit is
 * reached.
 */
public class LightAppStatisticService extends Service {
    private static final String logTag = "LightAppStatisticService";
    public static final Set<String> messengerPackages = new HashSet<>();
    private Handler handler;
    /**
     * Sized to SWITCH_KEYS.length. Indices 0..6 are weekdays from Sunday, and 7 and 8 are also
     * read, so at least nine keys are required.
     */
    private boolean[] appFlags;//app使用开关
    private int maxUseHours;//最大使用时长
    private int dayOfWeek;//星期几
    private NotificationManager notificationManager;
    private GroupSettings prefStore = new GroupSettings("statistic_app_notice");
    /**
     * Starts empty, so the first detected package has no previous package to close.
     */
    private String lastPackage = "";
    private HashMap<String, Long> startTimes = new HashMap<>();
    private HashMap<String, Long> totalUseTimes = new HashMap<>();
    private BroadcastReceiver dateReceiver;
    /**
     * Detection fills in the state; the limit check below reads it. Settings are reloaded only
     * when the foreground package changes.
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            String foregroundPackage = getForegroundPackage();

            // Null when usage stats return nothing; the previous package stays current.
            if (foregroundPackage != null) {
                if (!lastPackage.equals(foregroundPackage)) {

                    LightAppStatisticService.recordUsage(LightAppStatisticService.this, new AppUsageRecord(foregroundPackage, 0));

                    if (!TextUtils.isEmpty(lastPackage)) {

                        // A missing start time saves a total of 0. After resetDailyState clears
                        // startTimes, the package being left starts the new day from zero.
                        long startTime = unboxOrZero(startTimes.get(lastPackage));
                        long totalTime = 0;
                        if (startTime != 0) {
                            totalTime = unboxOrZero(totalUseTimes.get(lastPackage))
                                    + System.currentTimeMillis() - startTime;
                        }
                        totalUseTimes.put(lastPackage, totalTime);
                    }

                    lastPackage = foregroundPackage;
                    startTimes.put(lastPackage, System.currentTimeMillis());

                    GroupSettings lightAppStatistic = new GroupSettings(foregroundPackage);
                    // Rebuilt on each switch, so switch edits only apply on the next change of
                    // foreground app.
                    appFlags = new boolean[LightAppStatisticActivity.SWITCH_KEYS.length];

                    for (int i = 0; i < LightAppStatisticActivity.SWITCH_KEYS.length; i++) {
                        appFlags[i] = lightAppStatistic.getBoolean(LightAppStatisticActivity.SWITCH_KEYS[i], false);
                    }
                    maxUseHours = lightAppStatistic.getInt("use_time_length", 0);
                }
            }

            // Rescheduled before the limit check, so the early exits below still keep the
            // one-second poll going until onDestroy removes it.
            handler.postDelayed(this, 1000);

            if (appFlags != null) {
                // 查本tag在本app中是否被记录了
                if (!prefStore.getBoolean(lastPackage, false)) {
                    // Index 7 must be on before any weekday or limit is considered.
                    if (appFlags[7]) {

                        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday) whatever setFirstDayOfWeek
                        // says, so Monday = 2 reads index 1.
                        if (appFlags[dayOfWeek - 1] && maxUseHours > 0) {

                            long startTime = unboxOrZero(startTimes.get(lastPackage));
                            // Zero after a daily reset until the package is left and reopened.
                            if (startTime > 0) {
                                long totalTime = unboxOrZero(totalUseTimes.get(lastPackage))
                                        + System.currentTimeMillis() - startTime;

                                // Hours to milliseconds: a limit of 2 gives 2 * 3,600,000 =
                                // 7,200,000 ms.
                                if (totalTime >= maxUseHours * 60 * 60 * 1000) {

                                    updateNotification();
                                    Log.e("通知-->", "间隔时间:" + maxUseHours);

                                    if (appFlags[8]) {
                                        // With true (the default), one popup per day across all
                                        // packages via reminderShown. With false, one per package,
                                        // since the mark below still stops repeats.
                                        if (prefStore.getBoolean("today_remind_shown", true)) {
                                            if (!reminderShown) {
                                                Intent intent = new Intent(getApplicationContext(),
                                                        PageRemindActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra("extra_key_package_name", foregroundPackage);
                                                intent.putExtra("maxLaunchHour", maxUseHours);
                                                intent.putExtra("lastLaunchPkgName", lastPackage);
                                                startActivity(intent);
                                                reminderShown = true;
                                            }
                                        } else {
                                            Intent intent = new Intent(getApplicationContext(),
                                                    PageRemindActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("extra_key_package_name", foregroundPackage);
                                            intent.putExtra("maxLaunchHour", maxUseHours);
                                            intent.putExtra("lastLaunchPkgName", lastPackage);
                                            startActivity(intent);
                                        }
                                    }

                                    // Stops this package from notifying every second until
                                    // resetDailyState clears the store.
                                    prefStore.putBoolean(lastPackage, true);
                                }
                            }

                        }
                    }
                }
            }
        }
    };

    /**
     * Cleared only by resetDailyState, so it resets when the date changes.
     */
    private boolean reminderShown = false;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private synchronized void showNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Shared by channel creation and the builder. Channels exist only from Android O, so
        // creation is skipped below it.
        String notificationChannelId = "com.library.leo.paw.leomessenger";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "channel_rules";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(notificationChannelId, name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setChannelId(notificationChannelId);
        builder.setOngoing(true);
        builder.setWhen(0);
        builder.setAutoCancel(true);
        builder.setContentTitle("Today you have already spend " + this.maxUseHours + " hours at " + this.lastPackage + " ");
        builder.setSmallIcon(R.mipmap.ic_light_icon);
        Notification notify = builder.build();
        // Assignment replaces every flag the builder set, leaving only auto-cancel.
        notify.flags = Notification.FLAG_AUTO_CANCEL;
        try {
            // ID 1004 must match cancelNotification so the same notification is replaced or
            // removed.
            notificationManager.notify(1004, notify);
        } catch (Exception e) {
            MobclickAgent.reportError(this, new RuntimeException("233333", e));
        }

    }

    public synchronized void cancelNotification() {
        try {
            if (notificationManager != null) {
                notificationManager.cancel(1004);
            } else {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(1004);
            }
        } catch (Exception e) {
            MobclickAgent.reportError(this, new RuntimeException("233333", e));
        }
    }

    /**
     * Reads the user switch from default preferences. A failed read keeps true.
     */
    private synchronized void updateNotification() {
        boolean notificationOn = true;
        try {
            SharedPreferences sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(this.getApplicationContext());
            notificationOn = sharedPreferences.getBoolean("key_notification_state", true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // a failed read keeps the default and still shows the notification
            if (notificationOn) {
                showNotification();
            }
        }
        if (!notificationOn) {
            cancelNotification();
        }
    }

    static {

        messengerPackages.add("com.facebook.katana");
        messengerPackages.add("com.facebook.orca");
        messengerPackages.add("sk.shortcut.messenger");
        messengerPackages.add("com.google.android.talk");
        messengerPackages.add("com.sec.chaton");
        messengerPackages.add("com.twitter.android");
        messengerPackages.add("com.anoac.litemess");
        messengerPackages.add("com.textfun.text.free.call");
        messengerPackages.add("com.skype.android.qik");
        messengerPackages.add("org.telegram.messenger");
        messengerPackages.add("com.facechat.android");
        messengerPackages.add("com.facebook.lite");
        messengerPackages.add("com.link.messages.sms");
        messengerPackages.add("com.google.android.apps.messaging");
        messengerPackages.add("caller.id.phone.number.block");
        messengerPackages.add("com.textmeinc.textme");
        messengerPackages.add("com.palringo.android");
        messengerPackages.add("com.appredeem.smugchat");
        messengerPackages.add("hoahong.facebook.messenger");
        messengerPackages.add("com.futurebits.instamessage.free");
        messengerPackages.add("com.auratechie.freemessengerfacebookguide");
        messengerPackages.add("com.whatsapp");
        messengerPackages.add("org.solovyev.android.messenger");
        messengerPackages.add("net.daum.android.air");
        messengerPackages.add("cordproject.cord");
        messengerPackages.add("com.minus.android");
        messengerPackages.add("kik.android");
        messengerPackages.add("com.sgiggle.production");
        messengerPackages.add("com.tencent.mm");
        messengerPackages.add("de.shapeservices.impluslite");
        messengerPackages.add("com.inbox.boro.lite");
        messengerPackages.add("com.icq.mobile.client");
        messengerPackages.add("com.rounds.android");
        messengerPackages.add("com.snapchat.android");
        messengerPackages.add("com.imo.android.imoim");
        messengerPackages.add("com.chopchat.mobile");
        messengerPackages.add("com.outfit7.tomsmessengerfree");
        messengerPackages.add("com.nimbuzz");
        messengerPackages.add("com.aleskovacic.messenger");
        messengerPackages.add("com.skype.raider");
        messengerPackages.add("com.yahoo.mobile.client.android.im");
        messengerPackages.add("com.bbm");
        messengerPackages.add("com.bsb.hike");
        messengerPackages.add("jp.naver.line.android");
        messengerPackages.add("com.viber.voip");
        messengerPackages.add("com.kakao.talk");
        messengerPackages.add("com.tenthbit.juliet");
        messengerPackages.add("ch.threema.app");
    }

    /**
     * Map lookups return null for unseen packages; treated as 0 ms.
     */
    long unboxOrZero(Long aLong) {
        return (aLong == null) ? 0 : aLong;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        recordUsage(this, new AppUsageRecord("-", System.currentTimeMillis()));

        handler = new Handler();
        // Handler is bound to the main looper here. The first poll runs only after onCreate
        // returns, so resetDailyState has already set dayOfWeek.
        handler.post(pollTask);

        resetDailyState();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);

        registerReceiver(dateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context,
                                  final Intent intent) {
                final String action = intent.getAction();
                // Only a date change resets daily state; time changes and ticks do nothing.
                if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                    resetDailyState();
                } else if (Intent.ACTION_TIME_CHANGED.equals(action)) {

                } else if (Intent.ACTION_TIME_TICK.equals(action)) {

                }
            }
        }, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(pollTask);
        unregisterReceiver(dateReceiver);
    }

    private void resetDailyState() {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

            // Removes every per-package reminder mark and the popup setting key from this store.
            prefStore.getPrefs().edit().clear().apply();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally so start times, totals and the popup guard reset even if the calendar
            // or preference step throws.
            startTimes.clear();
            totalUseTimes.clear();
            reminderShown = false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // START_STICKY restarts can deliver a null intent.
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("action_record_app_usage")) {
                    LightAppStatisticService.recordUsage(this, new AppUsageRecord(intent.getStringExtra("extra_app_usage_pkg_name")
                            , 0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asks the system to recreate the service after it is killed, which restarts polling.
        return START_STICKY;
    }

    private String getForegroundPackage() {
        String packageName;
        // Usage stats from API 22. Older releases read the top running task.
        if (Build.VERSION.SDK_INT >= 22) {
            packageName = getForegroundPackageFromStats(this);
        } else {
            packageName = getTopActivityPackage(this);
        }
        return packageName;
    }

    public static void recordUsage(Context context, AppUsageRecord record) {
        MessengerDbHelper db = new MessengerDbHelper(context);
        record.setLaunchTime(System.currentTimeMillis());
        db.insertRecord(record);
    }

    @TargetApi(21)
    public static boolean hasUsageAccessSettings(Context context) {

        try {
            List<ResolveInfo> usageAccessActivities = context.getPackageManager().queryIntentActivities(
                    new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), PackageManager.MATCH_DEFAULT_ONLY);

            // True when some activity handles the usage-access settings screen. False also when
            // the query throws.
            return usageAccessActivities.size() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isUsageStatsGranted(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Only MODE_ALLOWED counts as granted; default and other modes give false.
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } else {
            return false;
        }
    }

    private static String getForegroundPackageFromStats(Context context) {

        String currentApp = null;

        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);

        long time = System.currentTimeMillis();

        // Covers the last 10 seconds. An app that fired no events in that window is not seen, and
        // an empty result gives null.
        List<UsageStats> appList = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                time - 1000 * 10, time);

        if (appList != null) {

            SortedMap<Long, UsageStats> sortedMap = new TreeMap<>();

            for (UsageStats usageStats : appList) {
                // Keyed by last-used time: the latest entry is the foreground app, and entries
                // with equal times overwrite each other.
                sortedMap.put(usageStats.getLastTimeUsed(), usageStats);
            }

            if (!sortedMap.isEmpty()) {
                currentApp = sortedMap.get(sortedMap.lastKey()).getPackageName();
            }
        }

        return currentApp;
    }

    private static String getTopActivityPackage(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
        // Takes the first task from getRunningTasks(1); an empty list throws here.
        return rti.get(0).topActivity.getPackageName();
    }
}
