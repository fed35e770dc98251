/*
 * Holds three public static int ids, set by the static initializer when the class loads.
 */
package app.ids;

public abstract class ResourceIds {

    static {
        firstId = 2131296475;
        secondId = 2131296739;
        thirdId = 2131296854;
    }

    static public int firstId;
    static public int secondId;
    static public int thirdId;
}
