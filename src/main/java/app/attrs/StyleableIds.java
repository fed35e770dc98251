/*
 * Holds only static data: mutable int fields whose small values are grouped by name prefix, and
 * int arrays of attribute ids. There are no methods, and the abstract class is never instantiated
 * itself.
 */
package app.attrs;

public abstract class StyleableIds {
    public static int defaultFlagA = 2;
    /**
     * This field has no initializer, so it starts at 0, as do stateFlagN, unusedFlagW and
     * unusedFlagY.
     */
    public static int unusedFlagB;
    /**
     * stateFlagC through stateFlagL run from 1 to 10 in declaration order. None of these fields is
     * final, so any code can reassign them at runtime.
     */
    public static int stateFlagC = 1;
    public static int stateFlagD = 2;
    public static int stateFlagE = 3;
    public static int stateFlagF = 4;
    public static int stateFlagG = 5;
    public static int stateFlagH = 6;
    public static int stateFlagI = 7;
    public static int stateFlagJ = 8;
    public static int stateFlagK = 9;
    public static int stateFlagL = 10;
    public static int stateFlagN;
    /**
     * The sizeFlag and modeFlag groups each run from 1 to 3.
     */
    public static int sizeFlagO = 1;
    public static int sizeFlagP = 2;
    public static int sizeFlagQ = 3;
    public static int modeFlagS = 1;
    public static int modeFlagT = 2;
    public static int modeFlagU = 3;
    public static int unusedFlagW;
    public static int unusedFlagY;
    public static int stateFlagZ = 1;

    // Raw attribute resource ids
    public static int[] layoutAttrs = {
        16842960,
        2130968961,
        2130969015,
        2130969026,
        2130969210,
        2130969489,
        2130969490,
        2130969491,
        2130969492,
        2130969493,
        2130969527
    };
    public static int[] itemAttrs = {
        16842755,
        16843245,
        2130968637,
        2130969445
    };
    public static int[] textAttrs = {
        16844014,
        2130968578,
        2130969376,
        2130969827
    };
    public static int[] iconAttrs = {
        2130969605
    };
    /**
     * The value 16842960 here also appears as the first entry of layoutAttrs.
     */
    public static int[] frameAttrs = {
        16842753,
        16842960,
        2130969533
    };

}
