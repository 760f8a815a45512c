package com.library.light.func.lightmessenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.library.light.func.lightmessenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageRemindActivityTest {
    @Test
    public void showsTheAppAndHoursAndClosesOnItsButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageRemindActivity.class)
                .putExtra("extra_key_package_name", "com.whatsapp").putExtra("maxLaunchHour", 2);
        PageRemindActivity remind = Robolectric.buildActivity(PageRemindActivity.class, intent).setup().get();
        // The hours extra appears as given, next to the package name.
        assertEquals("Today you have already spent 2 hour(s) in com.whatsapp.",
                ((TextView) remind.findViewById(R.id.remind_message)).getText().toString());
        remind.findViewById(R.id.remind_close).performClick();
        assertTrue(remind.isFinishing());
    }
}
