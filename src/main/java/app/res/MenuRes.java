/*
 * Mirrors four R.menu values; moreMenu and itemMenu are renamed from more_menu and item_menu.
 */
package app.res;

import com.obvevan.writer.R;

/**
 * Non-final copies of R.menu values.
 */
public abstract class MenuRes {
    public static int checklist_item_menu = R.menu.checklist_item_menu;
    public static int popup_menu = R.menu.popup_menu;
    public static int moreMenu = R.menu.more_menu;
    public static int itemMenu = R.menu.item_menu;
}
