package app.util;

import android.app.Activity;
import android.content.Intent;

public abstract class ShareHelper {
    /**
     * Offers the text to other apps through the chooser: the title as subject, the body as text.
     */
    public static void share(Activity activity, String title, String body, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // The chooser is shown each time, even when a default app for text/plain is set.
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
