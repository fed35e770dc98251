/*
 * Mirrors R.id values in public static int fields, each set once when the class is first used.
 * They are not compile-time constants, so code comparing view or menu ids against them must use if
 * chains rather than switch case labels. Reassigning a field changes what every later read sees.
 */
package app.res;

import com.obvevan.writer.R;

/**
 * Non-final copies of R.id values. The checklist's back button is the view that ChecklistBinding
 * holds as imageView.
 */
public abstract class IdRes {
    public static int actionCreateChecklist = R.id.actionCreateChecklist;
    public static int actionCreateFolder = R.id.actionCreateFolder;
    public static int actionCreateNote = R.id.actionCreateNote;
    public static int body = R.id.body;
    public static int closeButton = R.id.closeButton;
    public static int closeSheetButton = R.id.closeSheetButton;
    public static int contentLayout = R.id.contentLayout;
    public static int contentView = R.id.contentView;
    public static int fab = R.id.fab;
    public static int fifthTextView = R.id.fifthTextView;
    public static int filterRecyclerView = R.id.filterRecyclerView;
    public static int firstButton = R.id.firstButton;
    public static int firstEditText = R.id.firstEditText;
    public static int firstTextView = R.id.firstTextView;
    public static int folderImageView = R.id.folderImageView;
    public static int folderRecyclerView = R.id.folderRecyclerView;
    public static int fourthTextView = R.id.fourthTextView;
    public static int imageView = R.id.imageView;
    public static int innerLayout = R.id.innerLayout;
    public static int linearLayout = R.id.linearLayout;
    public static int menuAbout = R.id.menuAbout;
    public static int menuCopy = R.id.menuCopy;
    public static int menuDelete = R.id.menuDelete;
    public static int menuMove = R.id.menuMove;
    public static int menuPrivacy = R.id.menuPrivacy;
    public static int menuRate = R.id.menuRate;
    public static int menuRename = R.id.menuRename;
    public static int menuTheme = R.id.menuTheme;
    public static int menuToggle = R.id.menuToggle;
    /**
     * The menu_item_ fields and the menu-prefixed fields are separate ids with their own R.id
     * names, so each must match the id used in whichever menu resource holds it.
     */
    public static int menu_item_copy = R.id.menu_item_copy;
    public static int menu_item_delete = R.id.menu_item_delete;
    public static int menu_item_read = R.id.menu_item_read;
    public static int menu_item_share = R.id.menu_item_share;
    public static int moreButton = R.id.moreButton;
    public static int noteContent = R.id.noteContent;
    public static int recyclerView = R.id.recyclerView;
    /**
     * Gets R.id.imageView, the same value as imageView, so both fields name one view until either
     * is reassigned; reassigning one leaves the other unchanged.
     */
    public static int rootButton = R.id.imageView;
    public static int saveButton = R.id.saveButton;
    public static int secondButton = R.id.secondButton;
    public static int secondEditText = R.id.secondEditText;
    public static int secondImageView = R.id.secondImageView;
    public static int secondTextView = R.id.secondTextView;
    public static int spinner = R.id.spinner;
    public static int tabLayout = R.id.tabLayout;
    public static int textView = R.id.textView;
    public static int thirdTextView = R.id.thirdTextView;
    public static int title = R.id.title;
    public static int toolbar = R.id.toolbar;
    public static int viewPager = R.id.viewPager;
}
