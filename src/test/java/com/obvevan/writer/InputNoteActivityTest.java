/*
 * Tests the note editor, started directly with the extras the folder list sends. It covers the
 * save and close buttons, the back press, the title taken from the body, deletion of an emptied
 * existing note, and the more menu's share, copy and read-mode entries. Each test inspects the
 * result code the activity set and the rows stored in Db.
 */
package com.obvevan.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.model.ExpenseItem;
import app.model.NoteFactory;

import com.obvevan.writer.database.Db;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputNoteActivityTest {
    private final Db db = new Db();

    /**
     * These tests pass -1 as nodeId for new notes; isNew sets the NEW_NOTE extra.
     */
    private static Screen editor(int nodeId, int parentId, boolean isNew) {
        return Screen.editor(InputNoteActivity.class, "NEW_NOTE", nodeId, parentId, isNew);
    }

    /**
     * Fills both fields as typing would, before a button or back press stores them.
     */
    private static void type(Screen screen, String title, String body) {
        ((EditText) screen.activity.findViewById(R.id.title)).setText(title);
        ((EditText) screen.activity.findViewById(R.id.body)).setText(body);
    }

    private static String field(Screen screen, int id) {
        return ((TextView) screen.activity.findViewById(id)).getText().toString();
    }

    @Test
    public void saveStoresANewNoteOnceAndCloseUpdatesIt() {
        int folder = db.insert(NoteFactory.createFolder(0, "Work"));
        Screen screen = editor(-1, folder, true);
        type(screen, "Plan", "first");
        // Save stores the new note without closing. A later close must update that same row
        // instead of inserting another, so the child count stays 1.
        screen.click(R.id.saveButton);
        List<ExpenseItem> stored = db.children(folder);
        assertEquals(1, stored.size());
        assertEquals("first", stored.get(0).getNote());

        type(screen, "Plan", "second");
        screen.click(R.id.closeButton);
        // Close answers RESULT_OK and finishes, and the stored item has type 1, a note.
        assertEquals(Activity.RESULT_OK, shadowOf(screen.activity).getResultCode());
        assertTrue(screen.activity.isFinishing());
        stored = db.children(folder);
        assertEquals(1, stored.size());
        assertEquals("second", stored.get(0).getNote());
        assertEquals(1, stored.get(0).getType());
    }

    @Test
    public void aMissingTitleComesFromTheBody() {
        Screen screen = editor(-1, 0, true);
        // With no title, the title is the first ten characters of the body: "Shopping list for
        // Friday" gives "Shopping l".
        type(screen, "", "Shopping list for Friday");
        screen.activity.onBackPressed();
        Start.settle();
        assertEquals("Shopping l", db.children(0).get(0).getTitle());
        assertEquals(Activity.RESULT_OK, shadowOf(screen.activity).getResultCode());
    }

    @Test
    public void emptyFieldsStoreNothing() {
        Screen screen = editor(-1, 0, true);
        // Back with both fields empty stores nothing and answers RESULT_CANCELED, so the folder
        // list would not reload.
        screen.activity.onBackPressed();
        Start.settle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen.activity).getResultCode());
        assertTrue(db.children(0).isEmpty());
    }

    @Test
    public void anExistingNoteLoadsUpdatesAndIsDeletedWhenEmptied() {
        int id = db.insert(NoteFactory.createNote(0, "Old", "old body"));
        Screen screen = editor(id, 0, false);
        // The fields are filled from the note that NODE_ID names.
        assertEquals("Old", field(screen, R.id.title));
        assertEquals("old body", field(screen, R.id.body));
        type(screen, "New", "new body");
        screen.click(R.id.saveButton);
        assertEquals("new body", db.load(id).getNote());
        assertEquals(1, db.children(0).size());

        // Clearing both fields of an existing note deletes it on back. The editor still answers
        // RESULT_OK so the list reloads, and the deletion may finish later.
        type(screen, "", "");
        screen.activity.onBackPressed();
        Start.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen.activity).getResultCode());
        Db.eventually(() -> db.load(id) == null);
    }

    @Test
    public void moreMenuSharesCopiesAndOpensReadMode() {
        Screen screen = editor(-1, 0, true);
        type(screen, "Poem", "Roses are red");

        screen.click(R.id.moreButton);
        screen.pick(R.id.menu_item_share);
        // Share wraps an ACTION_SEND intent in a chooser, with the title as subject and the body
        // as text.
        Intent chooser = screen.started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Poem", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Roses are red", share.getStringExtra(Intent.EXTRA_TEXT));

        screen.click(R.id.moreButton);
        // Copy puts only the body on the clipboard and shows a toast.
        screen.pick(R.id.menu_item_copy);
        ClipboardManager clipboard = (ClipboardManager) screen.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Roses are red", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Done", ShadowToast.getTextOfLatestToast());

        screen.click(R.id.moreButton);
        screen.pick(R.id.menu_item_read);
        Intent read = screen.started();
        // Read mode is built from the started intent and shows the title, a blank line, then the
        // body.
        Activity reader = Robolectric.buildActivity(ReadModeActivity.class, read).setup().get();
        assertEquals("Poem\n\nRoses are red",
                ((TextView) reader.findViewById(R.id.noteContent)).getText().toString());
        // None of these menu actions stores the unsaved note.
        assertTrue(db.children(0).isEmpty());
    }
}
