package app.dimens;

/**
 * Exposes one attribute resource identifier as a mutable static field.
 */
public abstract class ThemeAttrIds {
  public static int themeAttrId = R.attr.themeAttrId;
}
