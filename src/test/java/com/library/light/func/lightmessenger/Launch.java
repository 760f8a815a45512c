package com.library.light.func.lightmessenger;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Application;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.library.light.func.lightmessenger.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host here (not a test: surefire runs it only when named):
 * mvn -q test -Dtest=Launch [-Dtab=0..3] [-Dmenu=add|setting|manage] [-Dtap=id[:n],back,...] [-Dusage=denied|granted]
 * It does the host's part: starts the services the app asks for, launches SplashActivity as the
 * launcher does and follows it to the screen it opens; then opens the tab or menu item asked for,
 * prints the screen's name and the texts it shows, and saves a screenshot to screen.png in the build dir.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String inputs = System.getProperty("inputs"); // -Dinputs=Class: its run() sets up apps and data, its apply(screen) acts on the screen opened
        // The named class needs a no-arg constructor; it may be a Runnable, a
        // UnaryOperator<Activity>, both or neither.
        Object given = inputs == null ? null : Class.forName(inputs).getDeclaredConstructor().newInstance();
        // Runs before services start and the splash opens, so the data it sets up is there when
        // they read it.
        if (given instanceof Runnable) {
            ((Runnable) given).run();
        }
        // Services the app starts while setting up are only queued here; this runs them before the
        // first screen.
        startServices(app);
        String usage = System.getProperty("usage"); // -Dusage=denied|granted: the device has a usage-access screen
        if (usage != null) {
            ResolveInfo settings = new ResolveInfo();
            settings.activityInfo = new ActivityInfo();
            settings.activityInfo.packageName = "com.android.settings";
            // A resolving settings activity makes the usage-access screen look present; without
            // -Dusage nothing resolves it.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);
            // Any value other than granted sets MODE_IGNORED, as denied does.
            shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                    app.getPackageName(), usage.equals("granted") ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
        }
        // setup() takes the splash through create, start, resume and visible; follow then opens
        // what it starts.
        Activity screen = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        String tab = System.getProperty("tab");
        if (tab != null) {
            ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(Integer.parseInt(tab));
        }
        String menu = System.getProperty("menu");
        if (menu != null) {
            // The menu name is looked up as an id resource of the app; an unknown name gives 0.
            shadowOf(screen).clickMenuItem(app.getResources().getIdentifier(menu, "id", app.getPackageName()));
            // A menu item may open another screen, so it is followed.
            screen = follow(screen);
        }
        String taps = System.getProperty("tap"); // -Dtap=id[:n],back,...: taps the view (or its n-th child) of that id, or back
        for (String tap : taps == null ? new String[0] : taps.split(",")) {
            // Runs pending main-thread work, so the last tap's dialog or screen is in place before
            // this one.
            shadowMainLooper().idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog takes the taps, as it would on a device.
            View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : screen.getWindow()).getDecorView();
            String[] part = tap.split(":");
            // Looked up for back too, but then unused.
            View view = root.findViewById(app.getResources().getIdentifier(part[0], "id", app.getPackageName()));
            if (tap.equals("back")) {
                screen.onBackPressed();
            } else {
                (part.length > 1 ? ((ViewGroup) view).getChildAt(Integer.parseInt(part[1])) : view).performClick();
            }
            // A tap may open a screen, so the next tap acts on it.
            screen = follow(screen);
        }
        if (given instanceof java.util.function.UnaryOperator) {
            // The returned Activity becomes the screen, and whatever it started is followed.
            screen = follow(((java.util.function.UnaryOperator<Activity>) given).apply(screen));
        }
        // Two seconds of main-looper time let delayed posts run before the output.
        shadowMainLooper().idleFor(Duration.ofSeconds(2));
        // "finished" marks a screen that has called finish.
        System.out.println("screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"" + (screen.isFinishing() ? " finished" : ""));
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE));
        }
        // Only the latest toast is printed.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        printTexts(screen.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
        // The build dir defaults to target.
        save(screen.getWindow().getDecorView(), new File(System.getProperty("build.dir", "target"), "screen.png"));
    }

    private static void startServices(Application app) throws Exception {
        Intent intent;
        // A started service may start others; the loop runs until none is queued.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // Flags 0 and start id 1, as for a first start.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /** Opens the activities a screen starts, as the system would, until one starts none. */
    private static Activity follow(Activity screen) throws Exception {
        shadowMainLooper().idle();
        Intent next;
        // An intent with no component stops the walk and is printed below.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null && next.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).create();
            if (!controller.get().isFinishing()) { // as the system does, a screen that finished in onCreate isn't started
                controller.start().postCreate(null).resume().visible().topActivityResumed(true);
            }
            // A finished screen is still kept when nothing follows it, so the output marks it
            // finished.
            screen = controller.get();
            shadowMainLooper().idle();
        }
        // Only an intent with no component is left here; printing it shows where the app handed
        // off.
        if (next != null) {
            System.out.println("intent: " + next);
        }
        return screen;
    }

    private static void printTexts(View view, String indent) {
        // Hidden and gone views are left out, with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; buttons are TextViews, so their labels print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof WebView) {
            // The URL last loaded stands in for the page's content.
            System.out.println(indent + "web: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ProgressBar) {
            System.out.println(indent + "progress: " + ((ProgressBar) view).getProgress());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        // At least 1×1, since createBitmap rejects a zero size from a view that was never laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the build dir if it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
