package com.library.light.func.lightmessenger.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.*;
import android.view.*;
import android.widget.SearchView;
import android.widget.TextView;

import com.library.light.func.lightmessenger.MainActivity;
import com.library.light.func.lightmessenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

import unnamed.AppUsageFragmentTest;
import unnamed.GroupSettings;

@RunWith(RobolectricTestRunner.class)
public class LightAppAddActivityTest {
    /**
     * item is R.id.add or R.id.manage; the screen is built from the intent main starts.
     */
    static ActivityController<LightAppAddActivity> open(Activity main, int item) {
        shadowOf(main).clickMenuItem(item);
        return Robolectric.buildActivity(LightAppAddActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** The grid's labels (a picked one with "*") once the loading dialog is gone. */
    static String labels(Activity screen) throws InterruptedException {
        // Loading runs off the main thread, so this waits up to 300 × 10 ms of real time while
        // posted work is idled.
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(10);
            shadowMainLooper().idle();
        }
        StringBuilder b = new StringBuilder();
        // Only touchable item views count, in the grid's order.
        for (View v : screen.findViewById(R.id.apps).getTouchables()) {
            b.append(((TextView) v.findViewById(R.id.app_name)).getText()).append(v.isSelected() ? "* " : " ");
        }
        return b.toString();
    }

    static void pick(Activity screen, String label) {
        for (View v : screen.findViewById(R.id.apps).getTouchables()) {
            // Every item with this label is clicked. A click toggles the pick, so two clicks undo
            // it.
            if (label.contentEquals(((TextView) v.findViewById(R.id.app_name)).getText())) v.performClick();
        }
    }

    /** Taps save (or remove), then OK in the dialog it shows; gives the dialog's title. */
    static CharSequence save(Activity screen) {
        shadowOf(screen).clickMenuItem(R.id.save);
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work posted by OK run before the title is read.
        shadowMainLooper().idle();
        return shadowOf(d).getTitle();
    }

    static Set<String> watched() {
        // The watched apps, by package name; null when none is stored.
        return new GroupSettings("app").getStringSet("app", null);
    }

    @Test
    public void addListsLaunchableAppsSortsThemByQueryAndSavesTheSelection() throws Exception {
        // The four apps listed below come from the setup this run makes.
        new AppUsageFragmentTest().run();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<LightAppAddActivity> screen = open(main.get(), R.id.add);
        Activity add = screen.get();
        assertEquals("initializing...", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        assertEquals("WhatsApp Telegram Notes Camera ", labels(add));
        ((SearchView) add.findViewById(R.id.search_badge)).setQuery("WHATS", true);
        // The match comes first, and matching ignores case.
        assertEquals("WhatsApp Notes Camera Telegram ", labels(add));
        pick(add, "WhatsApp");
        pick(add, "Camera");
        pick(add, "Notes");
        // The second tap clears Notes again.
        pick(add, "Notes");
        assertEquals("WhatsApp* Notes Camera* Telegram ", labels(add));
        // After resume the list is back in its first order, so the query is not applied again.
        screen.pause().resume(); // the list loads again, the picks stay
        assertEquals("WhatsApp* Telegram Notes Camera* ", labels(add));
        assertEquals("Add success!", save(add));
        // Only picked apps are stored, by package, not by label.
        assertEquals(new HashSet<>(Arrays.asList("com.whatsapp", "com.example.camera")), watched());
        assertTrue(add.isFinishing());
        main.pause().resume();
        // The new app appears on main as a row with no usage yet.
        assertEquals(AppUsageFragmentTest.ROWS + "Camera com.example.camera 0 0% -|", AppUsageFragmentTest.rows(main.get()));
    }

    @Test
    public void manageListsWatchedAppsAndRemovesTheSelected() throws Exception {
        new AppUsageFragmentTest().run();
        Activity manage = open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.manage).get();
        Menu menu = new RoboMenu(manage);
        manage.onCreateOptionsMenu(menu);
        // In manage mode the save item reads "remove".
        assertEquals("remove", menu.findItem(R.id.save).getTitle());
        // Only watched apps are listed. It is compared as a set because order is not checked.
        assertEquals(new HashSet<>(Arrays.asList("Notes", "Telegram")), new HashSet<>(Arrays.asList(labels(manage).split(" "))));
        pick(manage, "Notes");
        save(manage);
        assertTrue(watched().contains("org.telegram.messenger"));
        // Only the picked app is removed; the others stay watched.
        assertFalse(watched().contains("com.example.notes"));
        assertTrue(manage.isFinishing());
    }

    /** For the start: -Dinputs=...activity.LightAppAddActivityTest$Pick -Dmenu=add|manage searches "WHATS",
     * picks the first app and Camera, saves, OKs and opens the main screen again. */
    public static class Pick implements Runnable, java.util.function.UnaryOperator<Activity> {
        @Override
        public void run() {
            new AppUsageFragmentTest().run();
        }

        @Override
        public Activity apply(Activity screen) {
            try {
                ((SearchView) screen.findViewById(R.id.search_badge)).setQuery("WHATS", true);
                String found = labels(screen);
                // The first label after the search, up to its space, whatever it is.
                pick(screen, found.substring(0, found.indexOf(' ')));
                pick(screen, "Camera");
                System.out.println("WHATS: " + found + "\npicked: " + labels(screen) + "\ndialog: " + save(screen) + "\nfinishing: " + screen.isFinishing());
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // A fresh main screen, so the saved picks show.
            return Robolectric.buildActivity(MainActivity.class).setup().get();
        }
    }
}
