/*
 * Resolves theme attributes to colors or color state lists, and does small color arithmetic on
 * ARGB ints. Attribute lookups go through AttributeResolver. The resulting TypedValue becomes a
 * color by following its resourceId when one is set and otherwise by taking its raw data. The
 * OrNull and Or variants turn an unresolved attribute into null or into the caller's fallback.
 * Blending composites one color over another with ColorUtils.
 */
package app.color;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.attrs.AttributeResolver;

public abstract class ThemeColors {
    /**
     * Scales the color's existing alpha rather than replacing it, using integer division: alpha
     * 200 with factor 128 gives 200 * 128 / 255 = 100.
     */
    public static int withAlpha(int color, int alpha) {
        int originalAlpha = Color.alpha(color);
        return ColorUtils.setAlphaComponent(color, originalAlpha * alpha / 255);
    }

    public static int resolveColorOr(Context context, int attr, int fallback) {
        Integer color = resolveColorOrNull(context, attr);
        return color == null ? fallback : color;
    }

    public static int resolveColorNamed(Context context, int styleId, String attrName) {
        TypedValue tv = AttributeResolver.resolveRequired(context, styleId, attrName);
        return resolveColorValue(context, tv);
    }

    public static int resolveViewColor(View view, int attr) {
        TypedValue tv = AttributeResolver.resolveRequiredForView(view, attr);
        return resolveColorValue(view.getContext(), tv);
    }

    /**
     * Unlike resolveViewColor, this looks the attribute up in the view's context, not through the
     * view-specific resolver.
     */
    public static int resolveViewColorOr(View view, int attr, int fallback) {
        return resolveColorOr(view.getContext(), attr, fallback);
    }

    public static Integer resolveColorOrNull(Context context, int attr) {
        TypedValue tv = AttributeResolver.resolveAttribute(context, attr);
        if (tv == null) {
            return null;
        }
        return resolveColorValue(context, tv);
    }

    public static ColorStateList resolveColorStateListOr(Context context, int attr, ColorStateList fallback) {
        TypedValue tv = AttributeResolver.resolveAttribute(context, attr);
        ColorStateList colorStateList = (tv != null) ? resolveColorStateListValue(context, tv) : null;
        return (colorStateList != null) ? colorStateList : fallback;
    }

    public static ColorStateList resolveColorStateList(Context context, int attr) {
        TypedValue tv = AttributeResolver.resolveAttribute(context, attr);
        if (tv == null) {
            return null;
        }

        if (tv.resourceId != 0) {
            return ContextCompat.getColorStateList(context, tv.resourceId);
        }

        // A literal value of 0 falls through to null here, whereas resolveColorStateListOr wraps
        // any literal value, including 0.
        if (tv.data != 0) {
            return ColorStateList.valueOf(tv.data);
        }

        return null;
    }

    public static boolean isLightColor(int color) {
        // Zero, which is fully transparent black, never counts as light; any other color counts as
        // light when its luminance exceeds one half.
        return (color != 0) && (ColorUtils.calculateLuminance(color) > 0.5);
    }

    public static int blendColors(int background, int overlay) {
        // The overlay is drawn over the background, so a fully opaque overlay comes back
        // unchanged.
        return ColorUtils.compositeColors(overlay, background);
    }

    public static int blendColorsByAlpha(int start, int overlay, float alphaFrac) {
        // The overlay's own alpha is multiplied by the fraction and rounded: alpha 255 at 0.2
        // gives 51.
        int alpha = Math.round(Color.alpha(overlay) * alphaFrac);
        overlay = ColorUtils.setAlphaComponent(overlay, alpha);
        return blendColors(start, overlay);
    }

    public static int blendViewColors(View view, int startAttr, int end, float alphaFrac) {
        int start = resolveViewColor(view, startAttr);
        int overlay = resolveViewColor(view, end);

        return blendColorsByAlpha(start, overlay, alphaFrac);
    }

    private static int resolveColorValue(Context context, TypedValue tv) {
        return (tv.resourceId != 0) ? ContextCompat.getColor(context, tv.resourceId) : tv.data;
    }

    private static ColorStateList resolveColorStateListValue(Context context, TypedValue tv) {
        return (tv.resourceId != 0)
                ? ContextCompat.getColorStateList(context, tv.resourceId)
                : ColorStateList.valueOf(tv.data);
    }
}
