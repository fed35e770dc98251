/*
 * Resolves a theme color attribute through the context's theme, using a fixed fallback color when
 * the attribute does not resolve.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Utility code for handling theme colors.
 */
public abstract class ThemeColors {
  public static int getAttrColor(Context context, int attrId) {
    TypedArray a = context.obtainStyledAttributes(null, new int[] { attrId });
    try {
      return a.getColor(0, 0xffff00ff);
    } finally {
      // The TypedArray is recycled even when getColor throws.
      a.recycle();
    }
  }
}
