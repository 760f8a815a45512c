package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.library.light.func.lightmessenger.MainActivity;
import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.activity.LightAppAddActivity;
import com.library.light.func.lightmessenger.activity.SplashActivity;
import com.library.light.func.lightmessenger.app.App;
import com.library.light.func.lightmessenger.bean.GroupAppBean;
import com.library.light.func.lightmessenger.bean.GroupAppInfo;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;
import java.util.function.UnaryOperator;

import io.objectbox.Box;
import io.objectbox.internal.NativeLibraryLoader;

/** The group tab. ObjectBox serves its native library for x86-64 only: elsewhere these tests are skipped. */
@RunWith(RobolectricTestRunner.class)
public class ProfileGroupFragmentTest implements UnaryOperator<Activity> {
    static final String CHAT = "com.example.chat";
    /**
     * controls() prints the switches in this order, after the hours.
     */
    static final int[] SWITCHES = {R.id.group_sunday, R.id.group_monday, R.id.group_tuesday, R.id.group_wednesday,
            R.id.group_thursday, R.id.group_friday, R.id.group_saturday, R.id.group_rules_to_use_switch,
            R.id.group_single_page_to_remind_switch};

    @Before
    public void emptyStore() {
        try {
            // Where ObjectBox has no native library this throws LinkageError, and
            // assumeNoException turns that into a skipped test.
            NativeLibraryLoader.ensureLoaded();
        } catch (LinkageError e) {
            Assume.assumeNoException(e);
        }
        // The store starts empty, so the first open() seeds the default group.
        box().removeAll();
    }

    static Box<GroupAppBean> box() {
        return App.getBoxStore().boxFor(GroupAppBean.class);
    }

    /** The stored groups: "name[app,app] ...". */
    static String stored() {
        String s = "";
        for (GroupAppBean g : box().getAll()) {
            s += g.groupName + "[";
            for (GroupAppInfo app : g.mAppInfos) s += app.appName + ",";
            s += "] ";
        }
        return s;
    }

    static String prefs(String group) {
        // The TreeMap sorts the keys so the string compares stably.
        return new TreeMap<>(new GroupSettings(group).getPrefs().getAll()).toString();
    }

    /**
     * The last screen open() built; apply hands it on after a job.
     */
    static ActivityController<MainActivity> last;

    /** The main screen as the app's start (SplashActivity) opens it, on the group tab. */
    static ActivityController<MainActivity> open() {
        // Built from the intent SplashActivity starts, as at app start. Page 3 is the group tab.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        last = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        tab(last.get(), 3);
        return last;
    }

    static void tab(Activity main, int tab) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(tab);
        shadowMainLooper().idle();
    }

    /** What the group list shows: titles, visible buttons, app labels and the "+" cell, in order. */
    static String shown(View v) {
        // Hidden views and their children are left out. TextViews are checked before the ids, and
        // the image buttons are named by id.
        if (v.getVisibility() != View.VISIBLE) return "";
        int id = v.getId();
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        if (id == R.id.group_add_image) return "add ";
        if (id == R.id.group_remove_image) return "remove ";
        if (id == R.id.group_edit_image) return "edit ";
        if (id == R.id.foot_add_img) return "+ ";
        String s = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += shown(((ViewGroup) v).getChildAt(i));
        return s;
    }

    static String shown(Activity main) {
        return shown(main.findViewById(R.id.group_free_app_recyclerview));
    }

    /** The view of the row (group title) or cell (app label) that shows this text. */
    static View item(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first view with the text wins, so the names looked up must be unique in the tree.
        return (View) found.get(0).getParent();
    }

    static AlertDialog dialog() {
        // Idle first so a dialog posted by the click has been shown.
        shadowMainLooper().idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
    }

    /** Taps the group's edit button; gives its dialog. */
    static AlertDialog edit(Activity main, String group) {
        item(main.findViewById(R.id.group_free_app_recyclerview), group).findViewById(R.id.group_edit_image).performClick();
        return dialog();
    }

    /** The edit dialog's hours, then Sunday..Saturday, rules, remind: X on, - off; lower case when disabled. */
    static String controls(AlertDialog edit) {
        TextView hours = edit.findViewById(R.id.group_use_time_length);
        // "x" right after the hours marks the hours field as disabled.
        String s = hours.getText() + (hours.isEnabled() ? " " : "x ");
        for (int id : SWITCHES) {
            CompoundButton b = edit.findViewById(id);
            // X is checked and enabled, x is checked and disabled, - is unchecked and enabled, and
            // . is unchecked and disabled.
            s += b.isChecked() ? (b.isEnabled() ? "X" : "x") : (b.isEnabled() ? "-" : ".");
        }
        return s;
    }

    static void addGroup(Activity main, String name) {
        main.findViewById(R.id.group_add_image).performClick();
        AlertDialog add = dialog();
        assertEquals("Please enter the group title", shadowOf(add).getTitle());
        ((EditText) shadowOf(add).getView()).setText(name);
        ok(add);
    }

    /** The start's inputs: mvn test -Dtest=Launch -Dinputs=unnamed.ProfileGroupFragmentTest -Djob=TEST runs that test
     *  (its job, from the app's start) and hands its last screen to Launch. */
    @Override
    public Activity apply(Activity start) {
        emptyStore();
        // The "job" property names a test method of this class, run after emptyStore just as
        // @Before would run it.
        ReflectionHelpers.callInstanceMethod(this, System.getProperty("job"));
        System.out.println("list: " + shown(last.get()) + "\nstore: " + stored());
        return last.get();
    }

    @Test
    public void firstOpenSeedsSocilaWithFacebook() {
        Activity main = open().get();
        // The seeded Socila group has no remove button, unlike added groups.
        assertEquals("Socila add edit Facebook + ", shown(main));
        assertEquals("Socila[Facebook,] ", stored());
        ImageView logo = main.findViewById(R.id.group_free_app_recyclerview).findViewById(R.id.logo);
        assertEquals(R.mipmap.fp_facebook, shadowOf(logo.getDrawable()).getCreatedFromResId());
        RecyclerView apps = main.findViewById(R.id.app_info_recycler_view);
        assertEquals(3, ((GridLayoutManager) apps.getLayoutManager()).getSpanCount());
    }

    @Test
    public void addGroupAsksForANameAndRefusesAnEmptyOne() {
        Activity main = open().get();
        addGroup(main, "Work");
        assertEquals("Socila add edit Facebook + Work remove edit + ", shown(main));
        assertEquals("Socila[Facebook,] Work[] ", stored());
        addGroup(main, "");
        assertEquals("Group name can't be null,please try it again", ShadowToast.getTextOfLatestToast());
        assertEquals("Socila add edit Facebook + Work remove edit + ", shown(main));
        assertEquals("Socila[Facebook,] Work[] ", stored());
    }

    @Test
    public void editStoresTheRulesAndReadsThemBack() {
        Activity main = open().get();
        AlertDialog edit = edit(main, "Socila");
        // With rules off, only the rules switch is enabled. It is clicked first below so that the
        // other clicks take effect. The hours click opens the picker.
        assertEquals("0x .......-.", controls(edit));
        for (int id : new int[]{R.id.group_rules_to_use_switch, R.id.group_monday, R.id.group_friday,
                R.id.group_single_page_to_remind_switch, R.id.group_use_time_length}) {
            edit.findViewById(id).performClick();
        }
        AlertDialog picker = dialog();
        ((NumberPicker.OnValueChangeListener) picker).onValueChange(picker.findViewById(R.id.numberPicker), 0, 5);
        ok(picker);
        assertEquals("5 -X---X-XX", controls(edit));
        // Each change is stored in the group's settings before OK. Untouched days have no key at
        // all.
        assertEquals("{group_friday=true, group_monday=true, group_rules_to_use_switch=true, "
                + "group_single_page_to_remind_switch=true, group_use_time_length=5}", prefs("Socila"));
        ok(edit);
        assertEquals("5 -X---X-XX", controls(edit(main, "Socila")));
    }

    @Test
    public void renameMovesTheSettingsToTheNewName() {
        // These settings are stored under the old name before the screen opens.
        new GroupSettings("Socila").putBoolean("group_monday", true);
        new GroupSettings("Socila").putInt("group_use_time_length", 3);
        Activity main = open().get();
        AlertDialog edit = edit(main, "Socila");
        ((EditText) edit.findViewById(R.id.group_title_et)).setText("Social");
        ok(edit);
        assertEquals("Social add edit Facebook + ", shown(main));
        assertEquals("Social[Facebook,] ", stored());
        assertEquals("{}", prefs("Socila"));
        // Hours 3 and Monday moved to the new name. Rules are off, so everything but rules is
        // disabled.
        assertEquals("3x .x.....-.", controls(edit(main, "Social")));
    }

    @Test
    public void rulesOffDisablesTheControlsAndClearsRemind() {
        // Remind is stored on while rules are off; just opening the dialog rewrites it to false.
        new GroupSettings("Socila").putBoolean("group_single_page_to_remind_switch", true);
        Activity main = open().get();
        AlertDialog edit = edit(main, "Socila");
        assertEquals("0x .......-.", controls(edit));
        assertEquals("{group_single_page_to_remind_switch=false}", prefs("Socila"));
        edit.findViewById(R.id.group_rules_to_use_switch).performClick();
        edit.findViewById(R.id.group_single_page_to_remind_switch).performClick();
        edit.findViewById(R.id.group_tuesday).performClick();
        assertEquals("0 --X----XX", controls(edit));
        edit.findViewById(R.id.group_rules_to_use_switch).performClick();
        // Turning rules off disables everything else, keeps Tuesday checked and unchecks remind.
        assertEquals("0x ..x....-.", controls(edit));
        assertEquals("{group_rules_to_use_switch=false, group_single_page_to_remind_switch=false, group_tuesday=true}",
                prefs("Socila"));
    }

    @Test
    public void removeAsksAgainThenDeletesTheGroupAndItsSettings() {
        for (String name : new String[]{"Socila", "Work", "Home"}) {
            GroupAppBean group = new GroupAppBean();
            group.setGroupName(name);
            // The store is not empty, so open() seeds nothing: Socila stays without Facebook.
            group.setIndex(name.equals("Socila") ? 0 : 1);
            box().put(group);
        }
        new GroupSettings("Work").putBoolean("group_monday", true);
        Activity main = open().get();
        item(main.findViewById(R.id.group_free_app_recyclerview), "Work").findViewById(R.id.group_remove_image).performClick();
        AlertDialog confirm = dialog();
        assertEquals("Please confirm it again!", shadowOf(confirm).getTitle());
        ok(confirm);
        assertEquals("Socila add edit + Home remove edit + ", shown(main));
        assertEquals("Socila[] Home[] ", stored());
        // Removing a group also clears its stored settings.
        assertEquals("{}", prefs("Work"));
    }

    @Test
    public void plusCellAddsTheSelectedAppsOnceAndLongPressRemovesOne() {
        PackageInfo chat = new PackageInfo();
        chat.packageName = CHAT;
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = CHAT;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chat);
        // Only watched packages are offered on the add screen.
        new GroupSettings("app").putStringSet("app", Collections.singleton(CHAT));
        ActivityController<MainActivity> main = open();
        main.get().findViewById(R.id.foot_add_img).performClick();
        Intent pick = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("addGroup", pick.getStringExtra("func"));
        LightAppAddActivity add = Robolectric.buildActivity(LightAppAddActivity.class, pick).setup().get();
        item(add.findViewById(R.id.apps), "Chat").performClick();
        shadowOf(add).clickMenuItem(R.id.save);
        // The pick is saved as "appGroup" in the "app" settings.
        assertEquals(Collections.singleton(CHAT), new GroupSettings("app").getStringSet("appGroup", null));
        ok(dialog());
        // The group list is reloaded on resume.
        main.pause().resume();
        shadowMainLooper().idle();
        assertEquals("Socila add edit Facebook Chat + ", shown(main.get()));
        assertEquals("Socila[Facebook,Chat,] ", stored());
        addGroup(main.get(), "Work");
        assertEquals("Socila add edit Facebook Chat + Work remove edit + ", shown(main.get()));
        assertEquals("Socila[Facebook,Chat,] Work[] ", stored());
        // A long press on an app asks to confirm, then removes only that app from its group.
        item(main.get().findViewById(R.id.group_free_app_recyclerview), "Chat").performLongClick();
        AlertDialog confirm = dialog();
        assertEquals("Confime remove this", shadowOf(confirm).getTitle());
        ok(confirm);
        assertEquals("Socila add edit Facebook + Work remove edit + ", shown(main.get()));
        assertEquals("Socila[Facebook,] Work[] ", stored());
    }

    @Test
    public void theTabOpenedAgainShowsTheSameGroups() {
        ActivityController<MainActivity> main = open();
        addGroup(main.get(), "Work");
        String groups = "Socila add edit Facebook + Work remove edit + ";
        tab(main.get(), 0);
        tab(main.get(), 3);
        assertEquals(groups, shown(main.get()));
        // A fresh MainActivity shows the same groups, and Socila is not seeded twice.
        assertEquals(groups, shown(open().get()));
        assertEquals("Socila[Facebook,] Work[] ", stored());
    }
}
