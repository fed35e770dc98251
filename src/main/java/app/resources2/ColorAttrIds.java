/*
 * Exposes attribute resource identifiers as mutable static integer fields.
 */
package app.resources2;

public abstract class ColorAttrIds {
  public static int attrIdA = R.attr.attrIdA;
  public static int attrIdB = R.attr.attrIdB;
  public static int attrIdC = R.attr.attrIdC;
}
