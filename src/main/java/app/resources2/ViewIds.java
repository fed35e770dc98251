/*
 * Exposes a set of integer view identifiers as mutable static fields, each copied from the
 * matching R.id field when the class is initialized. Because the fields are not final, code
 * elsewhere can reassign them, and readers then see the new value.
 */
package app.resources2;

public abstract class ViewIds {
  /**
   * The lettered names keep the identifier names of their R.id sources unchanged.
   */
  public static int viewIdA = R.id.viewIdA;
  public static int viewIdB = R.id.viewIdB;
  public static int viewIdC = R.id.viewIdC;
  public static int viewIdD = R.id.viewIdD;
  public static int viewIdE = R.id.viewIdE;
  public static int viewIdF = R.id.viewIdF;
  public static int viewIdG = R.id.viewIdG;
  public static int viewIdH = R.id.viewIdH;
  public static int viewIdI = R.id.viewIdI;
  public static int viewIdJ = R.id.viewIdJ;
  public static int viewIdK = R.id.viewIdK;
  public static int viewIdL = R.id.viewIdL;
  public static int viewIdM = R.id.viewIdM;
  public static int viewIdN = R.id.viewIdN;
  public static int viewIdO = R.id.viewIdO;
  public static int viewIdP = R.id.viewIdP;
  public static int viewIdQ = R.id.viewIdQ;
  public static int viewIdR = R.id.viewIdR;
  public static int viewIdS = R.id.viewIdS;
  public static int itemIdA = R.id.itemIdA;
  public static int itemIdB = R.id.itemIdB;
  public static int itemIdC = R.id.itemIdC;
  public static int itemIdD = R.id.itemIdD;
  public static int itemIdE = R.id.itemIdE;
  public static int itemIdF = R.id.itemIdF;
  public static int itemIdG = R.id.itemIdG;
  public static int itemIdH = R.id.itemIdH;
  public static int itemIdI = R.id.itemIdI;
  public static int itemIdJ = R.id.itemIdJ;
  public static int itemIdK = R.id.itemIdK;
  public static int itemIdL = R.id.itemIdL;
  public static int itemIdM = R.id.itemIdM;
  public static int itemIdN = R.id.itemIdN;
  public static int itemIdO = R.id.itemIdO;
  public static int itemIdP = R.id.itemIdP;
  public static int itemIdQ = R.id.itemIdQ;
  public static int itemIdR = R.id.itemIdR;
  public static int itemIdS = R.id.itemIdS;
  public static int itemIdT = R.id.itemIdT;
  public static int itemIdU = R.id.itemIdU;
  public static int itemIdV = R.id.itemIdV;
  public static int itemIdW = R.id.itemIdW;
  public static int itemIdX = R.id.itemIdX;
  public static int itemIdY = R.id.itemIdY;
  public static int itemIdZ = R.id.itemIdZ;
  /**
   * The views of an item row or card.
   */
  public static int TITLE = R.id.itemTitle;
  /**
   * The remaining constants take their values from differently named R.id fields (itemDate,
   * itemRow and so on), so the constant name and the source name differ.
   */
  public static int DATE = R.id.itemDate;
  public static int ROW = R.id.itemRow;
  public static int MENU_BUTTON = R.id.itemMenuButton;
  public static int STATUS_ICON = R.id.itemStatusIcon;
}
