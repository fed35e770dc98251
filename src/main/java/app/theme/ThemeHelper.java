/*
 * Stores the chosen theme index in a private SharedPreferences file and turns it into a style
 * through the THEMES array.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;

import com.obvevan.writer.R;

/**
 * Keeps the chosen theme, 0..3 in the theme dialog's order, and applies it to an activity.
 */
public abstract class ThemeHelper {
    private static final String PREFS = "writer_theme";
    private static final String KEY = "theme";
    private static final int[] THEMES = {
            R.style.Theme_Writer, R.style.Theme_Writer_Teal, R.style.Theme_Writer_Amber, R.style.Theme_Writer_Dark};

    public static void apply(Activity activity) {
        // With nothing saved the index is 0, the first style; a saved value outside 0..3 makes the
        // array lookup throw ArrayIndexOutOfBoundsException.
        int theme = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY, 0);
        activity.setTheme(THEMES[theme]);
    }

    public static void saveTheme(Context context, int theme) {
        // apply() writes to disk in the background, but later reads through getSharedPreferences
        // already see the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY, theme).apply();
    }
}
