/*
 * Exercises the folder list screen under Robolectric. Each test seeds the database through its own
 * Db object, launches the app with Screen.start, then drives rows, row menus, the create sheet and
 * the selection bar as a user would. It checks both the rows shown and what the database holds.
 * After every UI step Start.settle drains queued database work and idles the main looper, so
 * assertions see the finished state. Writes that may land later are waited on with Db.eventually.
 */
package com.obvevan.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import app.model.ExpenseItem;
import app.model.NoteFactory;
import app.resources2.ViewIds;

import com.obvevan.writer.database.Db;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FolderFragmentTest {
    /**
     * The recycler view every test reads rows from and clicks rows in.
     */
    private static final int LIST = R.id.folderRecyclerView;
    /**
     * JUnit creates a new test instance for every test method, so each test gets a fresh Db
     * object.
     */
    private final Db db = new Db();

    /**
     * Inserts a folder under parent and returns its id, which later inserts use as a parent; 0 is
     * used as the root throughout.
     */
    private int folder(int parent, String title) {
        return db.insert(NoteFactory.createFolder(parent, title));
    }

    /**
     * Each note gets a body built from its title, e.g. "Idea" is stored with body "body of Idea";
     * the tests only check titles.
     */
    private int note(int parent, String title) {
        return db.insert(NoteFactory.createNote(parent, title, "body of " + title));
    }

    /**
     * Reads a TextView's current text from the activity, such as the breadcrumb.
     */
    private static String text(Screen screen, int id) {
        return ((TextView) screen.activity.findViewById(id)).getText().toString();
    }

    /**
     * The floating button shows the sheet as a dialog, and the action is clicked inside the latest
     * dialog. Settling afterwards lets any dialog or activity start it causes complete before the
     * caller continues.
     */
    private void sheetAction(Screen screen, int actionId) {
        screen.click(R.id.fab);
        ShadowDialog.getLatestDialog().findViewById(actionId).performClick();
        Start.settle();
    }

    @Test
    public void listsTheCurrentFoldersChildren() throws Exception {
        folder(0, "Work");
        note(0, "Idea");
        Screen screen = Screen.start();
        // Both items are children of root and appear in insertion order, folder first, then note.
        assertEquals(Arrays.asList("Work", "Idea"), screen.rows(LIST));
        // On a plain listing the second text view stays hidden.
        assertEquals(View.INVISIBLE, screen.activity.findViewById(R.id.secondTextView).getVisibility());
    }

    @Test
    public void folderNavigationWithBreadcrumbAndBack() throws Exception {
        int work = folder(0, "Work");
        int plans = folder(work, "Plans");
        note(plans, "Goals");
        Screen screen = Screen.start();
        // Each openRow replaces the list with the opened folder's children, here two levels down.
        screen.openRow(LIST, "Work");
        assertEquals(Arrays.asList("Plans"), screen.rows(LIST));
        screen.openRow(LIST, "Plans");
        assertEquals(Arrays.asList("Goals"), screen.rows(LIST));
        // The breadcrumb joins Root and each opened folder with backslashes; the Java literal "\\"
        // is a single backslash.
        assertEquals("\\Root\\Work\\Plans", text(screen, R.id.firstTextView));
        Spinner spinner = screen.activity.findViewById(R.id.spinner);
        // The spinner holds one entry per level on the path: Root, Work and Plans give 3.
        assertEquals(3, spinner.getAdapter().getCount());

        // Selecting index 1 (Work) jumps back one level without a back press. The list then shows
        // Work's children and the breadcrumb shortens.
        spinner.setSelection(1);
        Start.settle();
        assertEquals(Arrays.asList("Plans"), screen.rows(LIST));
        assertEquals("\\Root\\Work", text(screen, R.id.firstTextView));

        // Back from Work returns to root instead of closing. Only a back press at root finishes
        // the activity.
        screen.activity.onBackPressed();
        Start.settle();
        assertEquals(Arrays.asList("Work"), screen.rows(LIST));
        assertFalse(screen.activity.isFinishing());
        screen.activity.onBackPressed();
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void sheetCreatesAFolderInTheCurrentFolder() throws Exception {
        int work = folder(0, "Work");
        Screen screen = Screen.start();
        screen.openRow(LIST, "Work");
        // The sheet creates inside the currently open folder, so the new folder's parent is Work.
        sheetAction(screen, R.id.actionCreateFolder);
        screen.answer("Archive", DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Archive"), screen.rows(LIST));
        // Type 0 marks a folder; notes are stored with type 1, as the editor test checks.
        assertEquals(work, db.children(work).get(0).getParent());
        assertEquals(0, db.children(work).get(0).getType());

        // An empty name creates nothing.
        sheetAction(screen, R.id.actionCreateFolder);
        screen.answer("", DialogInterface.BUTTON_POSITIVE);
        // Only Archive exists under Work.
        assertEquals(1, db.children(work).size());
    }

    @Test
    public void sheetOpensTheEditorsAndTheListReloadsOnOk() throws Exception {
        int work = folder(0, "Work");
        Screen screen = Screen.start();
        screen.openRow(LIST, "Work");
        // Creating a note inserts nothing here; it only starts the editor, with the open folder as
        // PARENT_ID and NEW_NOTE set.
        sheetAction(screen, R.id.actionCreateNote);
        Intent noteEditor = screen.started();
        assertEquals(InputNoteActivity.class.getName(), noteEditor.getComponent().getClassName());
        assertEquals(work, noteEditor.getIntExtra("PARENT_ID", -1));
        assertTrue(noteEditor.getBooleanExtra("NEW_NOTE", false));

        sheetAction(screen, R.id.actionCreateChecklist);
        Intent checklistEditor = screen.started();
        assertEquals(ChecklistActivity.class.getName(), checklistEditor.getComponent().getClassName());
        assertEquals(work, checklistEditor.getIntExtra("PARENT_ID", -1));
        assertTrue(checklistEditor.getBooleanExtra("NEW_CHECKLIST", false));

        // What the editor stored shows once it answers RESULT_OK.
        note(work, "Fresh");
        // A cancelled result leaves the list as it was, even though the database already holds
        // Fresh. Only RESULT_OK makes the list reload.
        screen.finishEditor(Activity.RESULT_CANCELED);
        assertEquals(Arrays.asList(), screen.rows(LIST));
        screen.finishEditor(Activity.RESULT_OK);
        assertEquals(Arrays.asList("Fresh"), screen.rows(LIST));
    }

    @Test
    public void renameAndDeleteFromTheItemMenu() throws Exception {
        // Seeds a checklist with the entries milk and tea, so deletion can be checked to remove
        // its entries as well.
        int list = db.checklist(0, "Groceries", 0, "milk", "tea");
        int folder = folder(0, "Old");
        Screen screen = Screen.start();

        // Folder rows offer only rename and delete; toggle, move and copy are hidden for folders.
        Menu folderMenu = screen.rowMenu(LIST, "Old");
        assertTrue(folderMenu.findItem(R.id.menuRename).isVisible());
        assertTrue(folderMenu.findItem(R.id.menuDelete).isVisible());
        assertFalse(folderMenu.findItem(R.id.menuToggle).isVisible());
        assertFalse(folderMenu.findItem(R.id.menuMove).isVisible());
        assertFalse(folderMenu.findItem(R.id.menuCopy).isVisible());
        screen.pick(R.id.menuRename);
        screen.answer("New", DialogInterface.BUTTON_POSITIVE);
        // The rename is stored in the background, so the test waits for the stored title before
        // reading the list.
        Db.eventually(() -> "New".equals(db.load(folder).getTitle()));
        assertTrue(screen.rows(LIST).contains("New"));

        screen.rowMenu(LIST, "Groceries");
        screen.pick(R.id.menuDelete);
        // The negative button on the delete confirmation leaves the checklist in place.
        screen.answer(null, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.rows(LIST).contains("Groceries"));
        // The menu is opened again and the delete is confirmed this time. That removes the row
        // and, once background work ends, both the checklist and its entries.
        screen.rowMenu(LIST, "Groceries");
        screen.pick(R.id.menuDelete);
        screen.confirm();
        assertEquals(Arrays.asList("New"), screen.rows(LIST));
        Db.eventually(() -> db.load(list) == null && db.entries(list).isEmpty());
    }

    @Test
    public void toggleMarksTheItemAndTwiceUnmarksIt() throws Exception {
        int id = note(0, "Idea");
        Screen screen = Screen.start();
        screen.rowMenu(LIST, "Idea");
        screen.pick(R.id.menuToggle);
        // The stored star flag flips from 0 to 1, the row's status icon becomes fully opaque, and
        // the item is listed by db.marked.
        Db.eventually(() -> db.load(id).getStar() == 1);
        assertEquals(1f, screen.row(LIST, "Idea").findViewById(ViewIds.STATUS_ICON).getAlpha(), 0f);
        assertEquals(Arrays.asList("Idea"), titles(db.marked()));

        screen.rowMenu(LIST, "Idea");
        screen.pick(R.id.menuToggle);
        Db.eventually(() -> db.load(id).getStar() == 0);
        // A second toggle resets the flag to 0 and the icon's alpha to 0.
        assertEquals(0f, screen.row(LIST, "Idea").findViewById(ViewIds.STATUS_ICON).getAlpha(), 0f);
    }

    /**
     * Maps items to titles so they can be compared with Arrays.asList.
     */
    private static List<String> titles(List<ExpenseItem> items) {
        return items.stream().map(ExpenseItem::getTitle).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void moveAndCopyThroughTheSelectionBar() throws Exception {
        int target = folder(0, "Target");
        int note = note(0, "Memo");
        int list = db.checklist(0, "Packing", 0, "socks", "hat");
        Screen screen = Screen.start();

        // Move: mark, open the target folder, confirm.
        screen.rowMenu(LIST, "Memo");
        // Move shows the selection bar (linearLayout) and keeps the item while the user opens
        // Target. secondButton confirms the move there.
        screen.pick(R.id.menuMove);
        assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.linearLayout).getVisibility());
        screen.openRow(LIST, "Target");
        screen.click(R.id.secondButton);
        // Confirming hides the bar. The list, now showing Target, holds the moved note, whose
        // stored parent is Target.
        assertEquals(View.INVISIBLE, screen.activity.findViewById(R.id.linearLayout).getVisibility());
        assertEquals(Arrays.asList("Memo"), screen.rows(LIST));
        assertEquals(target, db.load(note).getParent());

        // Copy of a checklist carries its entries.
        screen.activity.onBackPressed();
        Start.settle();
        // Copying a checklist duplicates its entries with their text and check state.
        screen.rowMenu(LIST, "Packing");
        screen.pick(R.id.menuCopy);
        screen.openRow(LIST, "Target");
        screen.click(R.id.secondButton);
        Db.eventually(() -> db.children(target).size() == 2);
        // The copy is at index 1 because Memo was moved into Target first.
        ExpenseItem copy = db.children(target).get(1);
        assertEquals("Packing", copy.getTitle());
        Db.eventually(() -> db.entries(copy.getId()).size() == 2);
        assertEquals(Arrays.asList("socks", "hat"), Arrays.asList(
                db.entries(copy.getId()).get(0).getItemNote(), db.entries(copy.getId()).get(1).getItemNote()));
        assertEquals(1, db.entries(copy.getId()).get(0).getStatusCheck());
        // The original checklist keeps its two entries and stays under root.
        assertEquals(2, db.entries(list).size());
        assertEquals(0, db.load(list).getParent());
    }

    @Test
    public void cancelledMoveAndCopyChangeNothing() throws Exception {
        folder(0, "Target");
        int note = note(0, "Memo");
        Screen screen = Screen.start();
        // Runs the same cancel path once for Move and once for Copy.
        for (int action : new int[] {R.id.menuMove, R.id.menuCopy}) {
            screen.rowMenu(LIST, "Memo");
            screen.pick(action);
            // firstButton cancels and hides the bar.
            screen.click(R.id.firstButton);
            assertEquals(View.INVISIBLE, screen.activity.findViewById(R.id.linearLayout).getVisibility());
            // Confirm is no longer offered; pressing it anyway changes nothing.
            screen.click(R.id.secondButton);
        }
        // After both cancels the note is still at root, and root still holds only Target and Memo.
        assertEquals(0, db.load(note).getParent());
        assertEquals(2, db.children(0).size());
        // No dialog was opened by either pass.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void opensNotesAndChecklistsInTheirEditors() throws Exception {
        int work = folder(0, "Work");
        int note = note(work, "Memo");
        // A checklist with no entries is enough to check which editor opens.
        int list = db.checklist(work, "Todo", 0);
        Screen screen = Screen.start();
        screen.openRow(LIST, "Work");
        // Opening a note starts its editor with the note as NODE_ID, its folder as PARENT_ID and
        // NEW_NOTE false. Defaulting the read to true makes the check fail if the extra is
        // missing.
        screen.openRow(LIST, "Memo");
        Intent noteEditor = screen.started();
        assertEquals(InputNoteActivity.class.getName(), noteEditor.getComponent().getClassName());
        assertEquals(note, noteEditor.getIntExtra("NODE_ID", -1));
        assertEquals(work, noteEditor.getIntExtra("PARENT_ID", -1));
        assertFalse(noteEditor.getBooleanExtra("NEW_NOTE", true));

        // Checklist rows open ChecklistActivity instead, with NEW_CHECKLIST false.
        screen.openRow(LIST, "Todo");
        Intent checklistEditor = screen.started();
        assertEquals(ChecklistActivity.class.getName(), checklistEditor.getComponent().getClassName());
        assertEquals(list, checklistEditor.getIntExtra("NODE_ID", -1));
        assertFalse(checklistEditor.getBooleanExtra("NEW_CHECKLIST", true));
    }
}
