/*
 * Robolectric tests that pin exact numbers for the color and TypedArray helpers: alpha scaling and
 * blending, lightness, theme lookups with and without fallbacks, dimensions and text appearances
 * read from attribute sets, and the font-scale cutoffs. Lookups run against Theme_Writer, where
 * colorPrimary and colorSecondary resolve and attrIdA does not.
 */
package app.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import app.resources.TypedArrayHelper;

import com.google.android.material.resources.TextAppearance;
import com.obvevan.writer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeColorsTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Writer);

    @Test
    public void alphaBlendingAndLightness() {
        // withAlpha scales the existing alpha rather than replacing it: 0x80 (128) times 128/255
        // is about 64, which gives 0x40, while 255 leaves 0x80 unchanged.
        assertEquals(0x40FF0000, ThemeColors.withAlpha(0x80FF0000, 128));
        assertEquals(0x80FF0000, ThemeColors.withAlpha(0x80FF0000, 255));
        // An opaque foreground hides the background completely, so the result is the second color.
        assertEquals(0xFF0000FF, ThemeColors.blendColors(0xFFFF0000, 0xFF0000FF));
        assertEquals(0xFFFF0000, ThemeColors.blendColorsByAlpha(0xFFFF0000, 0xFF0000FF, 0f));
        // A ratio of 0 keeps the first color; at 0.5 the expected bytes are 0x7F red and 0x80
        // blue, so the two halves of 255 land on different sides of 127.5.
        assertEquals(0xFF7F0080, ThemeColors.blendColorsByAlpha(0xFFFF0000, 0xFF0000FF, 0.5f));
        assertTrue(ThemeColors.isLightColor(0xFFFFFFFF));
        assertFalse(ThemeColors.isLightColor(0xFF000000));
        assertFalse(ThemeColors.isLightColor(0));
    }

    @Test
    public void themeColorsResolveOrFallBack() {
        assertEquals(0xFF6200EE, ThemeColors.resolveColorOr(context, R.attr.colorPrimary, 0));
        // attrIdA has no value in this theme, so the Or variants return their fallback and
        // resolveColorOrNull returns null.
        assertEquals(7, ThemeColors.resolveColorOr(context, R.attr.attrIdA, 7));
        assertNull(ThemeColors.resolveColorOrNull(context, R.attr.attrIdA));
        ColorStateList fallback = ColorStateList.valueOf(1);
        assertEquals(fallback, ThemeColors.resolveColorStateListOr(context, R.attr.attrIdA, fallback));
        assertEquals(0xFF6200EE, ThemeColors.resolveColorStateList(context, R.attr.colorPrimary).getDefaultColor());

        View view = new View(context);
        assertEquals(0xFF03DAC5, ThemeColors.resolveViewColor(view, R.attr.colorSecondary));
        // For a view, a missing attribute is an error whose message must contain the attribute's
        // resource name.
        IllegalArgumentException missing = assertThrows(IllegalArgumentException.class,
                () -> ThemeColors.resolveViewColor(view, R.attr.attrIdA));
        assertTrue(missing.getMessage().contains("attrIdA"));
        assertThrows(IllegalArgumentException.class,
                () -> ThemeColors.resolveColorNamed(context, R.attr.attrIdB, "Caller"));
        // app.util.ThemeColors is a different class; for the same missing attribute it is expected
        // to return 0xffff00ff rather than throw.
        assertEquals(0xffff00ff, app.util.ThemeColors.getAttrColor(context, R.attr.attrIdA));
        assertEquals(0xFF6200EE, app.util.ThemeColors.getAttrColor(context, R.attr.colorPrimary));
    }

    @Test
    public void typedArrayHelperReadsReferencedDimensionsAndTextAppearances() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "?attr/actionBarSize")
                .addAttribute(android.R.attr.layout_height, "12px")
                .addAttribute(android.R.attr.textAppearance, "@style/TextAppearance.MaterialComponents.Body1")
                .build();
        // TypedArray indexes follow this requested array, not the order in which attributes were
        // added: 0 is textAppearance, 1 is layout_width and 2 is layout_height.
        TypedArray a = context.getResources().obtainAttributes(attrs, new int[] {
                android.R.attr.textAppearance, android.R.attr.layout_width, android.R.attr.layout_height});
        int actionBarSize = context.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        // layout_width holds a theme reference that must resolve to the action bar height, while
        // the plain 12px reads back as 12.
        assertEquals(actionBarSize, TypedArrayHelper.getDimensionPixelSize(context, a, 1, -1));
        assertEquals(12, TypedArrayHelper.getDimensionPixelSize(context, a, 2, -1));
        TextAppearance appearance = TypedArrayHelper.getTextAppearance(context, a, 0);
        assertNotNull(appearance);
        assertEquals(16f, appearance.textSize, 0.01f);
        // Index 1 holds a dimension, not a style, so no text appearance is built.
        assertNull(TypedArrayHelper.getTextAppearance(context, a, 1));
        a.recycle();

        assertEquals(16, TypedArrayHelper.getThemeDimensionPixelSize(context, R.style.TextAppearance_MaterialComponents_Body1, 5));
        assertEquals(5, TypedArrayHelper.getThemeDimensionPixelSize(context, 0, 5));
    }

    @Test
    public void fontScaleThresholds() {
        // The large cutoff falls between 1.29 and 1.3 and includes 1.3; the extra-large cutoff
        // lies above 1.3 and is reached by 2.0.
        RuntimeEnvironment.setFontScale(1.29f);
        assertFalse(TypedArrayHelper.isFontScaleLarge(context));
        RuntimeEnvironment.setFontScale(1.3f);
        assertTrue(TypedArrayHelper.isFontScaleLarge(RuntimeEnvironment.getApplication()));
        assertFalse(TypedArrayHelper.isFontScaleExtraLarge(RuntimeEnvironment.getApplication()));
        RuntimeEnvironment.setFontScale(2.0f);
        assertTrue(TypedArrayHelper.isFontScaleExtraLarge(RuntimeEnvironment.getApplication()));
    }
}
