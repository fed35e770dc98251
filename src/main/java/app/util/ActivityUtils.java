/*
 * Static helpers for an activity or view: showing and hiding the soft keyboard, and opening a
 * store listing, first through the market scheme and then through a web address.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class ActivityUtils {
  public static void hideKeyboard(View v) {
    InputMethodManager imm = (InputMethodManager)v.getContext().
        getSystemService(Context.INPUT_METHOD_SERVICE);
    // When the service is unavailable, hideKeyboard returns and does nothing.
    if(imm == null)
      return;
    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);      
  }

  public static void showKeyboard(Activity context) {
    InputMethodManager imm = (InputMethodManager)context.
                                   getSystemService(Context.INPUT_METHOD_SERVICE);
    // This call toggles the keyboard rather than only showing it.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
  }
  
  /**
   * Returns false only when no activity can handle the intent; any other exception propagates.
   */
  private static boolean tryStartActivity(Activity cx, Intent i) {
    try {
      cx.startActivity(i);
      return true;
    } catch(ActivityNotFoundException e) {
      return false;
    }
  }

  public static void openAppStore(Activity cx, String app) {
    String uriStr = "market://details?id=" + app;
    String uriWeb =
        "https://play.google.com/store/apps/details?id=" + app;
    Uri uri = Uri.parse(uriStr);
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(uri);
    // When the market URI fails, the same intent is reused with the web URI; a second failure is
    // ignored.
    if(!tryStartActivity(cx, i)) {
      uri = Uri.parse(uriWeb);
      i.setData(uri);
      tryStartActivity(cx, i);    
    }
  }
}
