/*
 * Tests the main screen's overflow entries, opened through folderImageView: theme choice, privacy
 * page, about and rate. The theme tests read colorPrimary from each activity's resolved theme to
 * tell which theme is in effect, before and after the restart a choice triggers.
 */
package com.obvevan.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import app.dialogs.ThemeDialog;

import com.obvevan.writer.database.Db;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {
    private final Db db = new Db();

    /**
     * Opens the overflow popup and picks an entry; Screen settles after each step.
     */
    private static void more(Screen screen, int itemId) {
        screen.click(R.id.folderImageView);
        screen.pick(itemId);
    }

    /**
     * Resolves the theme attribute with references followed, so value.data holds the color
     * integer.
     */
    private static int primaryColor(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void aChosenThemeIsSavedAndAppliedAfterTheRestart() throws Exception {
        Screen screen = Screen.start();
        assertEquals(0xFF6200EE, primaryColor(screen.activity));
        more(screen, R.id.menuTheme);
        ListView themes = screen.dialog().getListView();
        // The dialog lists four themes, and item 2 is clicked.
        assertEquals(4, themes.getAdapter().getCount());
        themes.performItemClick(themes.getChildAt(2), 2, 2);
        Start.settle();
        // Choosing a theme finishes the activity and starts WriterActivity again so the new theme
        // takes effect.
        assertTrue(screen.activity.isFinishing());
        Intent restart = screen.started();
        assertEquals(WriterActivity.class.getName(), restart.getComponent().getClassName());

        // A fresh WriterActivity and the editor both get the chosen theme, so the choice is stored
        // beyond the finished activity.
        Activity restarted = Robolectric.buildActivity(WriterActivity.class, restart).setup().get();
        assertEquals(0xFFFF8F00, primaryColor(restarted));
        Activity editor = Robolectric.buildActivity(InputNoteActivity.class).setup().get();
        assertEquals(0xFFFF8F00, primaryColor(editor));
        // Read mode keeps the manifest's theme.
        Activity reader = Robolectric.buildActivity(ReadModeActivity.class).setup().get();
        assertEquals(0xFF6200EE, primaryColor(reader));
    }

    @Test
    public void aThemeOutsideTheRangeChangesNothing() throws Exception {
        Screen screen = Screen.start();
        more(screen, R.id.menuTheme);
        // The dialog is found by its fragment tag and its listener is called by reflection with 4.
        // That is one past the last index of the four listed, which a list click cannot produce.
        ThemeDialog dialog = (ThemeDialog) ((WriterActivity) screen.activity).getSupportFragmentManager()
                .findFragmentByTag("themeSelectDialog");
        Field listener = ThemeDialog.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((ThemeDialog.OnThemeSelectedListener) listener.get(dialog)).onThemeSelected(4);
        Start.settle();
        // An out-of-range choice neither restarts the activity nor changes the theme a new
        // activity gets.
        assertFalse(screen.activity.isFinishing());
        Activity next = Robolectric.buildActivity(WriterActivity.class).setup().get();
        assertEquals(0xFF6200EE, primaryColor(next));
    }

    @Test
    public void privacyOpensThePageAsFormattedText() throws Exception {
        Screen screen = Screen.start();
        more(screen, R.id.menuPrivacy);
        Intent page = screen.started();
        // Privacy starts HViewActivity, whose text arrives later. The text must begin with the
        // policy heading, with HTML tags rendered rather than shown.
        assertEquals(HViewActivity.class.getName(), page.getComponent().getClassName());
        Activity viewer = Robolectric.buildActivity(HViewActivity.class, page).setup().get();
        TextView text = viewer.findViewById(R.id.contentView);
        Db.eventually(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString().startsWith("Privacy policy"));
        assertFalse(text.getText().toString().contains("<p>"));

        // A file name with no file behind it leaves the view empty rather than crashing.
        Activity missing = Robolectric.buildActivity(HViewActivity.class,
                new Intent().putExtra("FNAME", "missing.txt")).setup().get();
        Start.settle();
        assertEquals("", ((TextView) missing.findViewById(R.id.contentView)).getText().toString());
    }

    @Test
    public void aboutAndRateOpenTheStore() throws Exception {
        Screen screen = Screen.start();
        more(screen, R.id.menuAbout);
        // The about dialog's positive button starts the store app intent.
        screen.answer(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.example.writer", screen.started().getDataString());

        // Without a market app the web page opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.writer"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        more(screen, R.id.menuRate);
        assertEquals(web.getData(), screen.started().getData());
    }
}
