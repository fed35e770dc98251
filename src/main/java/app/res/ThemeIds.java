/*
 * Holds a single public, mutable static int named themeStyle.
 */
package app.res;

public abstract class ThemeIds {
    public static int themeStyle = 2131886116;
}
