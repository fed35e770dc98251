/*
 * Drives the app's second tab through Screen and checks the filter list against rows put straight
 * into Db. The first filter lists the newest notes and checklists but not folders, and the second
 * lists only marked items. Each card's menu toggles the mark, renames the item or deletes it.
 * Tapping a card opens the note or checklist editor, and an OK result from that editor reloads the
 * list.
 */
package com.obvevan.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.model.ExpenseItem;
import app.model.NoteFactory;
import app.resources2.ViewIds;

import com.obvevan.writer.database.Db;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterFragmentTest {
    private static final int CARDS = R.id.filterRecyclerView;
    private final Db db = new Db();

    private int item(int type, String title, long time) {
        // Type 1 makes a note and any other type makes a checklist; the time set here orders the
        // cards.
        ExpenseItem item = type == 1 ? NoteFactory.createNote(0, title, "") : NoteFactory.createChecklist(0, title, "");
        item.setTimeUtc(time);
        return db.insert(item);
    }

    /** The app as started, on its second tab. */
    private Screen filterTab() throws Exception {
        Screen screen = Screen.start();
        ((ViewPager) screen.activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        Start.settle();
        return screen;
    }

    /** Clicks the first filter; the folder tab holds another view with the same id. */
    private static void showRecent(Screen screen) {
        ((View) screen.activity.findViewById(CARDS).getParent()).findViewById(R.id.secondTextView).performClick();
        Start.settle();
    }

    @Test
    public void firstFilterShowsTheNewestNotesAndChecklists() throws Exception {
        Screen screen = filterTab();
        // fifthTextView shows while the list is empty and hides once cards appear.
        assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.fifthTextView).getVisibility());
        // Thirteen items alternate between note and checklist with times 100 to 112, so item12 is
        // the newest.
        for (int i = 0; i < 13; i++) {
            item(1 + i % 2, "item" + i, 100 + i);
        }
        db.insert(NoteFactory.createFolder(0, "Folder"));
        // Switching to the tab reloads it.
        ((ViewPager) screen.activity.findViewById(R.id.viewPager)).setCurrentItem(0);
        Start.settle();
        ((ViewPager) screen.activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        Start.settle();
        assertEquals(View.INVISIBLE, screen.activity.findViewById(R.id.fifthTextView).getVisibility());
        assertEquals("item12", screen.rows(CARDS).get(0));
        // item0, the oldest of the thirteen, is left out, and folders never appear.
        assertFalse(screen.rows(CARDS).contains("item0"));
        assertFalse(screen.rows(CARDS).contains("Folder"));
    }

    @Test
    public void cardMenuTogglesRenamesAndDeletes() throws Exception {
        int note = item(1, "Note", 1);
        int list = item(2, "List", 2);
        // Gives List a checklist entry, so the delete below must remove entries too.
        db.repo.insertChecklistsAsync(Arrays.asList(NoteFactory.createRecord(list, 0, "x", false)));
        Screen screen = filterTab();

        Menu menu = screen.rowMenu(CARDS, "Note");
        // Move and copy are hidden in this card's menu.
        assertFalse(menu.findItem(R.id.menuMove).isVisible());
        assertFalse(menu.findItem(R.id.menuCopy).isVisible());
        screen.pick(R.id.menuToggle);
        Db.eventually(() -> db.load(note).getStar() == 1);
        // The marked card's status icon is fully opaque.
        assertEquals(1f, screen.row(CARDS, "Note").findViewById(ViewIds.STATUS_ICON).getAlpha(), 0f);

        // The second filter lists the marked item, and unmarking it there takes it out.
        screen.click(R.id.fourthTextView);
        assertEquals(Arrays.asList("Note"), screen.rows(CARDS));
        screen.rowMenu(CARDS, "Note");
        screen.pick(R.id.menuToggle);
        Db.eventually(() -> db.load(note).getStar() == 0);
        // Reloading the second filter after unmarking leaves it empty.
        screen.click(R.id.fourthTextView);
        assertEquals(Arrays.asList(), screen.rows(CARDS));
        assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.fifthTextView).getVisibility());

        showRecent(screen);
        screen.rowMenu(CARDS, "Note");
        screen.pick(R.id.menuRename);
        // The rename dialog is answered with the new title and the positive button.
        screen.answer("Renamed", DialogInterface.BUTTON_POSITIVE);
        Db.eventually(() -> "Renamed".equals(db.load(note).getTitle()));

        screen.rowMenu(CARDS, "List");
        screen.pick(R.id.menuDelete);
        screen.confirm();
        // The deleted card leaves the list at once; Db is then checked for the item and its
        // entries, and a reload still shows only Renamed.
        assertEquals(Arrays.asList("Renamed"), screen.rows(CARDS));
        Db.eventually(() -> db.load(list) == null && db.entries(list).isEmpty());
        showRecent(screen);
        assertEquals(Arrays.asList("Renamed"), screen.rows(CARDS));
    }

    @Test
    public void cardsOpenTheirEditorsAndReloadOnOk() throws Exception {
        int note = item(1, "Note", 1);
        int list = item(2, "List", 2);
        Screen screen = filterTab();
        screen.openRow(CARDS, "Note");
        Intent noteEditor = screen.started();
        assertEquals(InputNoteActivity.class.getName(), noteEditor.getComponent().getClassName());
        assertEquals(note, noteEditor.getIntExtra("NODE_ID", -1));
        screen.openRow(CARDS, "List");
        Intent checklistEditor = screen.started();
        assertEquals(ChecklistActivity.class.getName(), checklistEditor.getComponent().getClassName());
        assertEquals(list, checklistEditor.getIntExtra("NODE_ID", -1));
        // An existing checklist opens with NEW_CHECKLIST set to false.
        assertTrue(!checklistEditor.getBooleanExtra("NEW_CHECKLIST", true));

        // A newer note is stored while the editor is open; the OK result reloads the list, so that
        // note comes first.
        item(1, "Newer", 3);
        screen.finishEditor(Activity.RESULT_OK);
        assertEquals("Newer", screen.rows(CARDS).get(0));
    }
}
