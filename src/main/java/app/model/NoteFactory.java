/*
 * Builds new expense items and checklist records with default field values. The three item
 * factories differ only in the type code they set (0, 1 or 2) and in whether the note text is
 * empty. Each of them, like copyOf, stamps the current time and default time zone, sets status to
 * 0, clears the password hash and applies the same colour value.
 */
package app.model;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class NoteFactory {

    public NoteFactory() {
    }

    /**
     * Only title, type and note come from the source; time, status, password hash and colour are
     * set fresh, as for a new item.
     */
    public static ExpenseItem copyOf(ExpenseItem source) {
        ExpenseItem copy = new ExpenseItem();
        copy.setTitle(source.getTitle());
        copy.setType(source.getType());
        copy.setNote(source.getNote());
        stampTimeZone(copy);
        copy.setStatus(0);
        copy.setHashPassword("");
        copy.setColor(-4487428); // 0xFFBB86FC
        return copy;
    }

    public static ExpenseItem createFolder(int parentId, String title) {
        ExpenseItem item = new ExpenseItem();
        item.setTitle(title);
        item.setType(0);
        item.setParent(parentId);
        item.setNote("");
        stampTimeZone(item);
        item.setStatus(0);
        item.setHashPassword("");
        item.setColor(-4487428); // 0xFFBB86FC
        return item;
    }

    public static ExpenseItem createNote(int parentId, String title, String content) {
        ExpenseItem item = new ExpenseItem();
        item.setTitle(title);
        item.setType(1);
        item.setParent(parentId);
        item.setNote(content);
        stampTimeZone(item);
        item.setStatus(0);
        item.setHashPassword("");
        item.setColor(-4487428); // 0xFFBB86FC
        return item;
    }

    public static ExpenseItem createChecklist(int parentId, String title, String content) {
        ExpenseItem item = new ExpenseItem();
        item.setTitle(title);
        item.setType(2);
        item.setParent(parentId);
        item.setNote(content);
        stampTimeZone(item);
        item.setStatus(0);
        item.setHashPassword("");
        item.setColor(-4487428); // 0xFFBB86FC
        return item;
    }

    /**
     * The boolean is stored as 1 for checked and 0 otherwise, and no id is set here.
     */
    public static ChecklistItem createRecord(int parentId, int sortIndex, String note, boolean checked) {
        ChecklistItem item = new ChecklistItem();
        item.setHierarchyId(parentId);
        item.setStatusCheck(checked ? 1 : 0);
        item.setItemNote(note);
        item.setIndexOrder(sortIndex);
        return item;
    }

    /**
     * Records the current instant in UTC milliseconds and the default zone's offset at that
     * instant, so daylight saving is included. For example, a zone one hour ahead of UTC with
     * summer time in effect gives 7,200,000.
     */
    public static void stampTimeZone(ExpenseItem item) {
        long now = Calendar.getInstance().getTimeInMillis();
        TimeZone tz = TimeZone.getDefault();
        // getDisplayName gives a long, locale-dependent name, which is stored alongside the stable
        // zone id.
        String displayName = tz.getDisplayName();
        String tzId = tz.getID();
        int offset = tz.getOffset(now);
        item.setTimeUtc(now);
        item.setTimeOffset(offset);
        item.setTimezoneName(displayName);
        item.setTimezoneId(tzId);
    }
}
