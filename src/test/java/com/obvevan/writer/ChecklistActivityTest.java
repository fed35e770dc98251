/*
 * Drives ChecklistActivity through Robolectric and checks what Db holds after each save. Entries
 * are added by typing into secondEditText and tapping secondImageView. They are checked by
 * clicking their check boxes and reordered by calling onMoveItem on the ChecklistAdapter found
 * inside the drag wrapper. The tests cover a new checklist, the default for an empty title,
 * loading and saving an existing one in place, adding and deleting entries, and pressing back
 * before loading finishes.
 */
package com.obvevan.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.checklist.ChecklistAdapter;
import app.model.ChecklistItem;
import app.model.ExpenseItem;
import app.model.NoteFactory;

import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.obvevan.writer.database.Db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChecklistActivityTest {
    private final Db db = new Db();

    private static Screen editor(int nodeId, int parentId, boolean isNew) {
        // Every editor here is a ChecklistActivity; the new-or-existing flag travels under the key
        // "NEW_CHECKLIST".
        return Screen.editor(ChecklistActivity.class, "NEW_CHECKLIST", nodeId, parentId, isNew);
    }

    private static void add(Screen screen, String text) {
        ((EditText) screen.activity.findViewById(R.id.secondEditText)).setText(text);
        screen.click(R.id.secondImageView);
    }

    private static RecyclerView list(Screen screen) {
        return screen.activity.findViewById(R.id.recyclerView);
    }

    private static CheckBox entry(Screen screen, int position) {
        return list(screen).getChildAt(position).findViewById(R.id.entryCheck);
    }

    private static ChecklistAdapter adapter(Screen screen) {
        // The RecyclerView holds the drag wrapper, so the ChecklistAdapter is dug out of it for
        // direct calls such as onMoveItem.
        return WrapperAdapterUtils.findWrappedAdapter(list(screen).getAdapter(), ChecklistAdapter.class);
    }

    /** The stored entries as "text:checked:position", in stored order. */
    private List<String> stored(int checklistId) {
        List<String> rows = new ArrayList<>();
        for (ChecklistItem item : db.entries(checklistId)) {
            // The assertions show checked state as 0 or 1, so a row reads like "dishes:0:1".
            rows.add(item.getItemNote() + ":" + item.getStatusCheck() + ":" + item.getIndexOrder());
        }
        return rows;
    }

    @Test
    public void aNewChecklistIsStoredWithItsEntriesInOrder() {
        int folder = db.insert(NoteFactory.createFolder(0, "Home"));
        Screen screen = editor(-1, folder, true);
        ((EditText) screen.activity.findViewById(R.id.firstEditText)).setText("Chores");
        add(screen, "dishes");
        // The empty add creates no entry: four adds leave three rows, and the field is cleared
        // after each add.
        add(screen, "");
        add(screen, "laundry");
        add(screen, "plants");
        assertEquals(3, list(screen).getChildCount());
        assertEquals("", ((EditText) screen.activity.findViewById(R.id.secondEditText)).getText().toString());
        // Row 1 (laundry) is checked; row 2 (plants) is clicked twice and ends unchecked.
        entry(screen, 1).performClick();
        entry(screen, 2).performClick();
        entry(screen, 2).performClick();
        // Dragging moves an entry through the adapter the drag manager wraps.
        adapter(screen).onMoveItem(2, 0);

        // Tapping imageView sets RESULT_OK.
        screen.click(R.id.imageView);
        assertEquals(Activity.RESULT_OK, shadowOf(screen.activity).getResultCode());
        Start.settle();
        ExpenseItem checklist = db.children(folder).get(0);
        assertEquals("Chores", checklist.getTitle());
        assertEquals(2, checklist.getType());
        // Moving row 2 to 0 gives plants, dishes, laundry, stored with positions 0 to 2 and with
        // laundry still checked.
        assertEquals(Arrays.asList("plants:0:0", "dishes:0:1", "laundry:1:2"), stored(checklist.getId()));
    }

    @Test
    public void anEmptyTitleBecomesChecklist() {
        Screen screen = editor(-1, 0, true);
        // Backing out of a new checklist with no title and no entries still stores one, titled
        // "Checklist", with no entries.
        screen.activity.onBackPressed();
        Start.settle();
        assertEquals("Checklist", db.children(0).get(0).getTitle());
        assertTrue(db.entries(db.children(0).get(0).getId()).isEmpty());
    }

    @Test
    public void anExistingChecklistLoadsAndSavesInPlace() {
        int id = db.checklist(0, "Trip", 1, "map", "tickets", "charger");
        Screen screen = editor(id, 0, false);
        assertEquals("Trip", ((EditText) screen.activity.findViewById(R.id.firstEditText)).getText().toString());
        // As seeded, tickets at position 1 is the checked entry.
        assertEquals("tickets", entry(screen, 1).getText().toString());
        assertTrue(entry(screen, 1).isChecked());
        assertFalse(entry(screen, 0).isChecked());
        // Checking map leaves both map and tickets checked in the saved rows.
        entry(screen, 0).performClick();
        screen.activity.onBackPressed();
        Start.settle();
        Db.eventually(() -> stored(id).equals(Arrays.asList("map:1:0", "tickets:1:1", "charger:0:2")));
        // Saving in place leaves a single checklist under the folder rather than adding a copy.
        assertEquals(1, db.children(0).size());
    }

    @Test
    public void savingMoreEntriesInsertsTheSurplus() {
        int id = db.checklist(0, "Trip", 1, "map", "tickets");
        Screen screen = editor(id, 0, false);
        add(screen, "snacks");
        screen.activity.onBackPressed();
        Start.settle();
        Db.eventually(() -> db.entries(id).size() == 3);
        // The new entry takes the position after the stored ones.
        assertEquals(Arrays.asList("map:0:0", "tickets:1:1", "snacks:0:2"), stored(id));
    }

    @Test
    public void backBeforeTheChecklistLoadsLeavesItAsStored() {
        int id = db.checklist(0, "Trip", 1, "map");
        // The back press comes while the latch from Db.hold is still up, and finally releases the
        // latch even if the press throws.
        CountDownLatch release = Db.hold();
        Activity activity = Robolectric.buildActivity(ChecklistActivity.class,
                new Intent().putExtra("NODE_ID", id).putExtra("NEW_CHECKLIST", false)).setup().get();
        try {
            activity.onBackPressed();
        } finally {
            release.countDown();
        }
        Start.settle();
        // Pressing back before loading gives RESULT_CANCELED and leaves the title and the entry as
        // seeded.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("Trip", db.load(id).getTitle());
        assertEquals(Arrays.asList("map:0:0"), stored(id));
    }

    @Test
    public void deletingFromTheEntryMenuKeepsDraggingAndSavesFewerRows() {
        int id = db.checklist(0, "Trip", 1, "map", "tickets", "charger");
        Screen screen = editor(id, 0, false);
        // Opens row 0's entry menu and deletes map, leaving tickets and charger.
        list(screen).getChildAt(0).findViewById(R.id.entryMenuButton).performClick();
        Start.settle();
        screen.pick(R.id.menu_item_delete);
        assertEquals(2, list(screen).getChildCount());
        assertEquals("tickets", entry(screen, 0).getText().toString());
        // The RecyclerView has the drag wrapper again, around the same adapter.
        assertNotSame(adapter(screen), list(screen).getAdapter());
        // Moving charger above tickets after the delete shows that dragging still works; the save
        // then holds two rows, not three.
        adapter(screen).onMoveItem(1, 0);

        screen.activity.onBackPressed();
        Start.settle();
        Db.eventually(() -> stored(id).equals(Arrays.asList("charger:0:0", "tickets:1:1")));
    }
}
