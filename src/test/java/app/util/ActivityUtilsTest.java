/*
 * Checks that ActivityUtils.openAppStore starts a market VIEW intent for the given package, and
 * that DateFormatter.formatDateTime renders epoch milliseconds in the default time zone.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {
    @Test
    public void openAppStoreStartsTheMarketIntent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.openAppStore(activity, "com.example.app");
        // Robolectric's shadow records started intents instead of launching them.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.example.app", started.getDataString());
    }

    @Test
    public void dateFormatterUsesTheDefaultTimeZone() {
        // The default zone is JVM-wide, so it is restored in finally for later tests.
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
            assertEquals("01 Jan 1970 02:00:00", DateFormatter.formatDateTime(0L));
            // 90001000 ms is 25 h 1 s after the epoch, which is 01:00:01 on 2 Jan in UTC, shown
            // two hours later.
            assertEquals("02 Jan 1970 03:00:01", DateFormatter.formatDateTime(90001000L));
            assertEquals("01 Jan 1970 14:00:00", DateFormatter.formatDateTime(43200000L));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
