/*
 * Formats epoch milliseconds as day, month abbreviation, year and 24-hour time, in the default
 * time zone and locale, with a new formatter for each call.
 */
package app.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class DateFormatter {
  public static String formatDateTime(long epoch) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(epoch);
    DateFormat f = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
    return f.format(c.getTime());
  }
}
