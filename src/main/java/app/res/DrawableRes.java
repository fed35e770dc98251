package app.res;

import com.obvevan.writer.R;

/**
 * Non-final copies of R.drawable values.
 */
public abstract class DrawableRes {
    /**
     * Being non-final, each can be reassigned at run time.
     */
    public static int tabSelected = R.drawable.tab_selected;
    public static int tabUnselected = R.drawable.tab_unselected;
}
