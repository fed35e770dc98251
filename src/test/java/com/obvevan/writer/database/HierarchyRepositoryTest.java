/*
 * Robolectric tests that check HierarchyRepository's behaviour through the Db helper. They cover
 * parent-child listing order, update and delete, the recent and starred lists, checklist entry
 * storage, and copies. Writes that take a callback are awaited directly. Writes without one are
 * confirmed by polling Db.eventually until a read shows the change.
 */
package com.obvevan.writer.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import app.model.ChecklistItem;
import app.model.ExpenseItem;
import app.model.NoteFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HierarchyRepositoryTest {
    /**
     * JUnit makes a new instance for each test method, so this field clears the database before
     * every test.
     */
    private final Db db = new Db();

    /**
     * Keeps the returned order, so the assertions below check ordering as well as content.
     */
    private static List<String> titles(List<ExpenseItem> items) {
        List<String> titles = new ArrayList<>();
        for (ExpenseItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void itemsComeBackAsChildrenOfTheirParent() {
        int folderId = db.insert(NoteFactory.createFolder(0, "Work"));
        db.insert(NoteFactory.createNote(0, "Root note", "body"));
        db.insert(NoteFactory.createChecklist(folderId, "List", ""));
        db.insert(NoteFactory.createNote(folderId, "Inner note", "text"));

        // At the root, the folder (type 0, as asserted below) comes before the note (type 1),
        // matching ordering by type.
        assertEquals(Arrays.asList("Work", "Root note"), titles(db.children(0)));
        List<ExpenseItem> inner = db.children(folderId);
        // Ordered by type: the note (1) before the checklist (2).
        assertEquals(Arrays.asList("Inner note", "List"), titles(inner));
        // Index 0 is the note because of the type ordering shown above.
        assertEquals("text", inner.get(0).getNote());
        assertEquals(folderId, inner.get(0).getParent());
        ExpenseItem folder = db.load(folderId);
        assertEquals("Work", folder.getTitle());
        assertEquals(0, folder.getType());
    }

    @Test
    public void updateAndDeleteAnItem() {
        ExpenseItem note = NoteFactory.createNote(0, "Draft", "one");
        note.setId(db.insert(note));
        note.setTitle("Final");
        note.setNote("two");
        java.util.concurrent.CompletableFuture<Void> done = new java.util.concurrent.CompletableFuture<>();
        // The update takes a completion callback, so Db.get can wait for it directly.
        db.repo.updateHierarchyWithCallbackAsync(note, () -> done.complete(null));
        Db.get(done);
        ExpenseItem loaded = db.load(note.getId());
        assertEquals("Final", loaded.getTitle());
        assertEquals("two", loaded.getNote());

        // The delete has no callback, so the test polls until loading the id returns null.
        db.repo.deleteHierarchyAsync(note);
        Db.eventually(() -> db.load(note.getId()) == null);
        assertEquals(0, db.children(0).size());
        // An id that was never inserted loads as null rather than throwing.
        assertNull(db.load(12345));
    }

    @Test
    public void recentListHoldsTheNewestTwelveNotesAndChecklists() {
        db.insert(NoteFactory.createFolder(0, "Folder"));
        for (int i = 0; i < 14; i++) {
            ExpenseItem item = i % 2 == 0
                    ? NoteFactory.createNote(0, "n" + i, "")
                    : NoteFactory.createChecklist(0, "n" + i, "");
            // Distinct times 1000 to 1013 give a strict newest-first order: n13 down to n0.
            item.setTimeUtc(1000L + i);
            db.insert(item);
        }
        List<ExpenseItem> recent = db.recent();
        // Fourteen items are inserted and twelve come back. n13 is first and n2 is twelfth, so n1
        // and n0 fall outside the limit.
        assertEquals(12, recent.size());
        assertEquals("n13", recent.get(0).getTitle());
        assertEquals("n2", recent.get(11).getTitle());
    }

    @Test
    public void markedListHoldsStarredNotesAndChecklists() {
        ExpenseItem marked = NoteFactory.createChecklist(0, "Marked", "");
        marked.setStar(1);
        db.insert(marked);
        ExpenseItem markedFolder = NoteFactory.createFolder(0, "Marked folder");
        markedFolder.setStar(1);
        db.insert(markedFolder);
        db.insert(NoteFactory.createNote(0, "Plain", ""));
        // The starred folder and the unstarred note are both left out; only the starred checklist
        // remains.
        assertEquals(Arrays.asList("Marked"), titles(db.marked()));
    }

    @Test
    public void checklistEntriesAreStoredUpdatedAndDeleted() {
        int listId = db.insert(NoteFactory.createChecklist(0, "Shopping", ""));
        int otherId = db.insert(NoteFactory.createChecklist(0, "Other", ""));
        db.repo.insertChecklistsAsync(Arrays.asList(
                NoteFactory.createRecord(listId, 0, "milk", false),
                NoteFactory.createRecord(listId, 1, "eggs", true),
                NoteFactory.createRecord(listId, 2, "tea", false)));
        db.repo.insertChecklistsAsync(Arrays.asList(NoteFactory.createRecord(otherId, 0, "x", false)));
        // Both inserts were queued without callbacks, so the test waits until each list shows its
        // own entry count.
        Db.eventually(() -> db.entries(listId).size() == 3 && db.entries(otherId).size() == 1);

        List<ChecklistItem> entries = db.entries(listId);
        assertEquals("eggs", entries.get(1).getItemNote());
        assertEquals(1, entries.get(1).getStatusCheck());
        // The index order is stored as given, here 2 for "tea".
        assertEquals(2, entries.get(2).getIndexOrder());

        entries.get(0).setItemNote("oat milk");
        entries.get(0).setStatusCheck(1);
        // subList(0, 1) sends only the first entry, so the other two rows stay unchanged.
        db.repo.updateChecklistsAsync(entries.subList(0, 1));
        Db.eventually(() -> "oat milk".equals(db.entries(listId).get(0).getItemNote()));
        assertEquals(1, db.entries(listId).get(0).getStatusCheck());

        // Removes "eggs" and "tea", leaving only the edited first entry.
        db.repo.deleteChecklistsAsync(entries.subList(1, 3));
        Db.eventually(() -> db.entries(listId).size() == 1);

        java.util.concurrent.CompletableFuture<Void> done = new java.util.concurrent.CompletableFuture<>();
        // Deletes every entry owned by listId. The next two assertions show that the other
        // checklist's entry survives.
        db.repo.deleteChecklistAsync(listId, () -> done.complete(null));
        Db.get(done);
        assertEquals(0, db.entries(listId).size());
        assertEquals(1, db.entries(otherId).size());
    }

    @Test
    public void aCopyIsANewRow() {
        ExpenseItem note = NoteFactory.createNote(0, "Original", "body");
        note.setId(db.insert(note));
        // The copy is inserted as a separate item, and the check below shows it gets its own id.
        ExpenseItem copy = NoteFactory.copyOf(note);
        copy.setParent(0);
        int copyId = db.insert(copy);
        assertNotEquals(note.getId(), copyId);
        // Both rows are children of the root with the same title, so the copy did not replace the
        // original.
        assertEquals(Arrays.asList("Original", "Original"), titles(db.children(0)));
        assertEquals("body", db.load(copyId).getNote());
    }
}
