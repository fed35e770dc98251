/*
 * Mirrors four R.string values; rootFolder is renamed from root_folder.
 */
package app.res;

import com.obvevan.writer.R;

/**
 * Non-final copies of R.string values.
 */
public abstract class StringRes {
    public static int done = R.string.done;
    public static int rootFolder = R.string.root_folder;
    public static int share_title = R.string.share_title;
    public static int title = R.string.title;
}
