package com.library.light.func.lightmessenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.library.light.func.lightmessenger.MessengerDbHelper;
import com.library.light.func.lightmessenger.NumberPickerDialog;
import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.bean.AppUsageRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.GroupSettings;

@RunWith(RobolectricTestRunner.class)
public class LightAppStatisticActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private LightAppStatisticActivity open() {
        // The page's intent is taken from the application, since start is given the app context.
        LightAppStatisticActivity.start(app, "com.whatsapp");
        return Robolectric.buildActivity(LightAppStatisticActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
    }

    private static String text(LightAppStatisticActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void rulesSetOnThePageAreSavedForTheServiceAndShownOnReopening() {
        new MessengerDbHelper(app).insertRecord(new AppUsageRecord("com.whatsapp", 1000));
        // Two records give a launch count of 2; the later time, 120000 ms, is the last launch.
        new MessengerDbHelper(app).insertRecord(new AppUsageRecord("com.whatsapp", 120000));
        LightAppStatisticActivity page = open();
        assertEquals("com.whatsapp", text(page, R.id.stat_app_label));
        assertEquals("2", text(page, R.id.stat_launch_count));
        // Formatted in the default time zone, as the page does, so the expectation follows that
        // zone.
        assertEquals(android.text.format.DateFormat.format("yyyy-MM-dd HH:mm", 120000).toString(),
                text(page, R.id.stat_last_launch));
        page.findViewById(R.id.stat_rules_switch).performClick();
        page.findViewById(R.id.stat_monday).performClick();
        page.findViewById(R.id.stat_time_length).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.numberPicker);
        ((NumberPicker.OnValueChangeListener) dialog).onValueChange(picker, 1, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        // The settings are read only after the page has finished.
        page.finish();

        GroupSettings saved = new GroupSettings("com.whatsapp");
        assertTrue(saved.getBoolean(LightAppStatisticActivity.SWITCH_KEYS[7], false));
        assertTrue(saved.getBoolean(LightAppStatisticActivity.SWITCH_KEYS[1], false));
        assertEquals(2, saved.getInt("use_time_length", 0));
        // Reopening reads the rules back from the same settings.
        page = open();
        assertTrue(((CompoundButton) page.findViewById(R.id.stat_rules_switch)).isChecked());
        assertTrue(((CompoundButton) page.findViewById(R.id.stat_monday)).isChecked());
        assertEquals("2", text(page, R.id.stat_time_length));
    }

    @Test
    public void pickerOkWithoutScrollingGivesTheShownValue() {
        int[] picked = {0};
        // The last argument is the value shown at the start; OK without scrolling reports it.
        NumberPickerDialog dialog = new NumberPickerDialog(open(), (p, old, now) -> picked[0] = now, 24, 1, 5);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        assertEquals(5, picked[0]);
    }
}
