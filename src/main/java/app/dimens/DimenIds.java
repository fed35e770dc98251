/*
 * Exposes dimension resource identifiers as mutable static integer fields.
 */
package app.dimens;

public abstract class DimenIds {
  public static int dimenIdA = R.dimen.dimenIdA;
  public static int dimenIdB = R.dimen.dimenIdB;
  public static int dimenIdC = R.dimen.dimenIdC;
}
