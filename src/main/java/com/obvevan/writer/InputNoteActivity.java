/*
 * Edits one text note made of a title and a body. The intent's NODE_ID, PARENT_ID and NEW_NOTE
 * extras decide whether the note is loaded from HierarchyRepository and shown on the UI thread, or
 * started blank. The save button and back both go through saveCurrent. For a new note it inserts
 * once and then switches to updating; for an existing note it updates, or deletes the note when
 * both fields are emptied. A popup menu shares the note, copies the body to the clipboard, or
 * opens ReadModeActivity with the text.
 */
package com.obvevan.writer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.obvevan.writer.database.HierarchyRepository;

import app.model.NoteFactory;

import app.res.IdRes;
import app.res.LayoutIds;
import app.res.MenuRes;
import app.res.StringRes;

import app.util.ShareHelper;

import java.util.List;

import app.model.ExpenseItem;

public class InputNoteActivity extends BaseActivity {

    private EditText titleInput;
    private EditText bodyInput;
    private HierarchyRepository noteRepository;
    private int nodeId;
    private int parentId;
    private boolean isNew = true;

    /**
     * Null until a load or the first insert supplies a note; saveNote refuses to save while it is
     * null.
     */
    private ExpenseItem note;

    private boolean isExistingNote() {
        return !isNew;
    }

    private void loadNote() {
        noteRepository.loadHierarchy(nodeId, new HierarchyRepository.HierarchyCallback() {
            @Override
            public void onHierarchyLoaded(ExpenseItem data) {
                InputNoteActivity.this.runOnUiThread(() -> showNote(data));
            }

            @Override
            public void onChildrenLoaded(List children) {

            }
        });

    }

    /**
     * Called through runOnUiThread from loadNote, since it writes to the views.
     */
    private void showNote(ExpenseItem data) {
        note = data;
        titleInput.setText(note.getTitle());
        bodyInput.setText(note.getNote());
    }

    private void setupViews() {
        titleInput = findViewById(IdRes.title);
        bodyInput = findViewById(IdRes.body);

        Button saveButton = findViewById(IdRes.saveButton);
        saveButton.setOnClickListener((v) -> onSaveClicked(v));

        ImageView closeButton = findViewById(IdRes.closeButton);
        closeButton.setOnClickListener((v) -> onCloseClicked(v));

        ImageView moreButton = findViewById(IdRes.moreButton);
        moreButton.setOnClickListener((v) -> onMoreClicked(moreButton, v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.content_view);

        nodeId = getIntent().getIntExtra("NODE_ID", -1);
        parentId = getIntent().getIntExtra("PARENT_ID", 0);
        // A missing NEW_NOTE extra means a new note; a missing NODE_ID gives -1 and a missing
        // PARENT_ID gives 0.
        isNew = getIntent().getBooleanExtra("NEW_NOTE", true);
        noteRepository = new HierarchyRepository(this.getApplication());
        setupViews();

        if (isExistingNote()) {
            loadNote();
        }


    }


    private void onSaveClicked(View view) {
        saveCurrent();
    }

    private void onCloseClicked(View view) {
        onBackPressed();
    }

    private void onMoreClicked(ImageView moreButton, View view) {
        showPopupMenu(moreButton);
    }

    private void openReadMode() {
        String title = titleInput.getText().toString();
        String body = bodyInput.getText().toString();

        Intent intent = new Intent(this, ReadModeActivity.class);

        // Read mode gets one string: the title, a blank line, then the body.
        String content = new StringBuilder()
                .append(title)
                .append("\n\n")
                .append(body)
                .toString();

        intent.putExtra("NOTE_CONTENT", content);

        this.startActivity(intent);
    }

    private void shareNote() {
        Resources r = getResources();
        String chooserTitle = r.getString(StringRes.share_title);

        String title = titleInput.getText().toString();
        String body = bodyInput.getText().toString();
        ShareHelper.share(this, title, body, chooserTitle);
    }

    private boolean createNote(String title, String body) {
        boolean result = true;

        // An empty title is taken from the first 10 characters of the body, so Buy milk and eggs
        // becomes Buy milk a, while a body of Hi stays Hi. With both fields empty nothing is
        // stored and false is returned.
        if (title.equals("")) {
            if (body.equals("")) {
                result = false;
            } else {
                int part = 10;
                int length = (part >= body.length()) ? body.length() : part;
                title = body.substring(0, length);
            }
        }

        if (result) {
            ExpenseItem note = NoteFactory.createNote(parentId, title, body);
            // The callback writes the generated id into the same object kept in this.note, so any
            // update made after the insert returns targets the stored row.
            noteRepository.insertHierarchyWithCallbackAsync(note, id -> note.setId((int) id));
            // From now on the editor holds the stored note, and later saves update it.
            this.note = note;
            isNew = false;
        }

        return result;
    }

    private boolean saveNote(String title, String body) {
        // An existing note whose load has not arrived yet is left untouched.
        if (note == null) {
            return false;
        }

        boolean result = true;

        // Same title rule as createNote, so a cleared title takes the body's first 10 characters.
        if (title.equals("")) {
            if (body.equals("")) {
                result = false;
            } else {
                int part = 10;
                int length = (part >= body.length()) ? body.length() : part;
                title = body.substring(0, length);
            }

        }

        if (result) {
            note.setTitle(title);
            note.setNote(body);
            NoteFactory.stampTimeZone(note);
            noteRepository.updateHierarchyAsync(note);
        } else {
            // Clearing both fields of a stored note deletes it.
            noteRepository.deleteHierarchyAsync(note);
        }

        // Both update and delete report success.
        return true;
    }

    private boolean saveCurrent() {
        String title = titleInput.getText().toString();
        String body = bodyInput.getText().toString();

        return (isExistingNote()) ? saveNote(title, body) : createNote(title, body);
    }

    @Override
    public void onBackPressed() {
        // The save button and the back button both save, so closing after a save saves again; a
        // new note is inserted once and then updated.
        int result = (saveCurrent()) ? RESULT_OK : RESULT_CANCELED;
        // RESULT_CANCELED results only from an empty new note or from an existing note that has
        // not loaded yet.
        setResult(result);
        finish();
    }

    public void showPopupMenu(View view) {
        // the view here is the Icon we click, it can be any View
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(MenuRes.popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(this::onOptionSelected);
        popup.show();

    }

    public boolean onOptionSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == IdRes.menu_item_share) {
            shareNote();
            return true;
        } else if (id == IdRes.menu_item_copy) {
            copyNote();
            return true;
        } else if (id == IdRes.menu_item_read) {
            openReadMode();
            return true;
        }

        // Ids other than the three handled ones return false, leaving the click unhandled.
        return false;
    }

    private void copyNote() {
        String body = bodyInput.getText().toString();
        // Only the body is copied, with the string resource title as the clip label.
        ClipData clipData = ClipData.newPlainText(getString(StringRes.title), body);

        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(clipData);

        CharSequence text = getString(StringRes.done);
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(this, text, duration);
        toast.show();

    }
}
