package app.res;

import com.obvevan.writer.R;

/**
 * Non-final copies of the tab titles' R.string values.
 */
public abstract class StringIds {
    /**
     * Upper-case names, but not constants; they can be reassigned.
     */
    public static int FIRST_TAB = R.string.first_tab;
    public static int SECOND_TAB = R.string.second_tab;
}
