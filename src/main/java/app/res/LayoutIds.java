/*
 * Holds R.layout values in public static int fields set when the class is first used. Most fields
 * keep the resource name, but textOnly and the ITEM_ fields are renamed and must stay paired with
 * text_only and the item_ layouts.
 */
package app.res;

import com.obvevan.writer.R;

/**
 * Non-final copies of R.layout values.
 */
public abstract class LayoutIds {
    public static int activity_read_mode = R.layout.activity_read_mode;
    public static int bottom_sheet_actions = R.layout.bottom_sheet_actions;
    public static int checklist = R.layout.checklist;
    public static int content_view = R.layout.content_view;
    public static int content_viewer = R.layout.content_viewer;
    public static int filter = R.layout.filter;
    public static int folder = R.layout.folder;
    public static int writer = R.layout.writer;
    public static int textOnly = R.layout.text_only;
    public static int ITEM_ROW = R.layout.item_row;
    public static int ITEM_ROW_LARGE = R.layout.item_row_large;
    public static int ITEM_ROW_SMALL = R.layout.item_row_small;
    public static int ITEM_CARD = R.layout.item_card;
    public static int ITEM_CARD_COMPACT = R.layout.item_card_compact;
}
