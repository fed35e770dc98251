/*
 * Reads colours, drawables, dimensions and text appearances from styled attribute arrays. When an
 * attribute refers to a resource id, the resource is loaded through AppCompat; otherwise the
 * array's own getter is used. Theme attribute references and sp text sizes get their own
 * resolution. The font-scale checks compare the configuration's scale against fixed thresholds.
 */
package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearance;

public abstract class TypedArrayHelper {

    public static ColorStateList getColorStateList(Context context, TypedArray a, int index) {
        int resId;
        ColorStateList value;
        // A literal colour has no resource id (getResourceId returns 0), so it skips AppCompat and
        // is read directly. An absent value also reaches the fallback, which can return null.
        if (a.hasValue(index) && (resId = a.getResourceId(index, 0)) != 0 && (value = AppCompatResources.getColorStateList(context, resId)) != null) {
            return value;
        }
        return a.getColorStateList(index);
    }

    public static ColorStateList getColorStateListCompat(Context context, TintTypedArray a, int index) {
        int resId;
        ColorStateList value;
        // Same resource-id-first order as getColorStateList, applied to an AppCompat tint array.
        if (a.hasValue(index) && (resId = a.getResourceId(index, 0)) != 0 && (value = AppCompatResources.getColorStateList(context, resId)) != null) {
            return value;
        }
        return a.getColorStateList(index);
    }

    private static int getComplexUnit(TypedValue value) {
        return value.getComplexUnit();
    }

    public static int getDimensionPixelSize(Context context, TypedArray a, int index, int defaultDimensionPixelSize) {
        TypedValue tv = new TypedValue();
        // An attribute-type value is a theme reference, so it is resolved through the current
        // theme. For example, an entry pointing to a theme attribute holding 16dp comes back as
        // 16dp in pixels. The temporary array is recycled before returning.
        if (a.getValue(index, tv) && tv.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray aTyped = context.getTheme().obtainStyledAttributes(new int[]{tv.data});
            int aTypedDimensionPixelSize = aTyped.getDimensionPixelSize(0, defaultDimensionPixelSize);
            aTyped.recycle();
            return aTypedDimensionPixelSize;
        } else {
            return a.getDimensionPixelSize(index, defaultDimensionPixelSize);
        }
    }

    public static Drawable getDrawable(Context context, TypedArray a, int index) {
        int resId;
        Drawable value;
        // Same resource-id-first order as for colours; a missing value falls back to the array's
        // getter.
        if (a.hasValue(index) && (resId = a.getResourceId(index, 0)) != 0 && (value = AppCompatResources.getDrawable(context, resId)) != null) {
            return value;
        }
        return a.getDrawable(index);
    }

    public static float getFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    // Returns the index itself when the array holds a value there, otherwise the fallback index.
    static int getValueOrDefault(TypedArray a, int index, int defaultValue) {
        return a.hasValue(index) ? index : defaultValue;
    }

    public static TextAppearance getTextAppearance(Context context, TypedArray a, int index) {
        int id;
        // Returns null when the attribute is absent or holds no resource id, so callers must
        // handle null.
        if (a.hasValue(index) && (id = a.getResourceId(index, 0)) != 0) {
            return new TextAppearance(context, id);
        }
        return null;
    }

    public static int getThemeDimensionPixelSize(Context context, int themeAttrId, int defaultDimensionPixelSize) {
        // Zero means no style was given, so the default is returned without reading any resources.
        if (themeAttrId == 0) {
            return defaultDimensionPixelSize;
        }
        // The id is read as a style resource against the TextAppearance styleable, and the array
        // is recycled before its value is interpreted.
        TypedArray a = context.obtainStyledAttributes(themeAttrId, R.styleable.TextAppearance);
        TypedValue value = new TypedValue();
        boolean hasValue = a.getValue(R.styleable.TextAppearance_android_textSize, value);
        a.recycle();
        if (!hasValue) {
            return defaultDimensionPixelSize;
        }
        // sp values are scaled by density only, ignoring the font scale
        if (getComplexUnit(value) == TypedValue.COMPLEX_UNIT_SP) {
            // For example, 14sp at density 2.0 gives round(28.0) = 28 pixels, whatever the font
            // scale is.
            float val = TypedValue.complexToFloat(value.data);
            return Math.round(val * context.getResources().getDisplayMetrics().density);
        }
        // Other units, such as dp or px, go through the standard conversion using the display
        // metrics.
        return TypedValue.complexToDimensionPixelSize(value.data,
                context.getResources().getDisplayMetrics());
    }

    public static boolean isFontScaleLarge(Context context) {
        // For example, a scale of 1.3 counts as large, but 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3F;
    }

    public static boolean isFontScaleExtraLarge(Context context) {
        // Uses the same comparison with a threshold of 2.0, so any extra-large scale also counts
        // as large.
        return context.getResources().getConfiguration().fontScale >= 2.0F;
    }

}
