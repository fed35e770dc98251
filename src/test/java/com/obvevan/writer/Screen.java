/*
 * Wraps one activity and drives it as a person would: clicking views, reading and opening recycler
 * rows by title, picking popup menu entries, answering the latest dialog, and reading or answering
 * the activities it started. Most actions end with Start.settle, so callers can assert right away.
 */
package com.obvevan.writer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Test helper: drives the app's screens as a person would. */
public final class Screen {
    /**
     * The activity that all lookups and shadow calls target.
     */
    public final Activity activity;

    public Screen(Activity activity) {
        this.activity = activity;
    }

    /**
     * Launches the app's launcher activity, lets it load, and wraps it.
     */
    public static Screen start() throws Exception {
        return new Screen(Start.launch());
    }

    /** An editor as the folder tab opens it; newFlag is its NEW_NOTE or NEW_CHECKLIST extra. */
    public static Screen editor(Class<? extends Activity> type, String newFlag, int nodeId, int parentId, boolean isNew) {
        // Puts NODE_ID, PARENT_ID and the given flag on the intent, then runs the activity through
        // its full setup.
        Intent intent = new Intent().putExtra("NODE_ID", nodeId).putExtra("PARENT_ID", parentId)
                .putExtra(newFlag, isNew);
        Screen screen = new Screen(org.robolectric.Robolectric.buildActivity(type, intent).setup().get());
        Start.settle();
        return screen;
    }

    public void click(int id) {
        activity.findViewById(id).performClick();
        Start.settle();
    }

    /** The titles of the rows the list with this id shows. */
    public List<String> rows(int listId) {
        // Settles first so rows from pending loads are bound. Only attached child views are read,
        // so rows outside the laid-out area are left out.
        Start.settle();
        RecyclerView list = activity.findViewById(listId);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(ViewIds.TITLE)).getText().toString());
        }
        return titles;
    }

    /**
     * Matches the exact title text, and the first match wins when titles repeat. Unlike rows, it
     * does not settle first.
     */
    public View row(int listId, String title) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(ViewIds.TITLE)).getText().toString())) {
                return row;
            }
        }
        // The failure message lists the titles the list shows.
        throw new AssertionError("no row " + title + " in " + rows(listId));
    }

    public void openRow(int listId, String title) {
        // The click goes to the ROW sub-view of the matching row.
        row(listId, title).findViewById(ViewIds.ROW).performClick();
        Start.settle();
    }

    /** Opens the row's menu and returns it. */
    public Menu rowMenu(int listId, String title) {
        row(listId, title).findViewById(ViewIds.MENU_BUTTON).performClick();
        Start.settle();
        // Robolectric records the latest popup shown; returning its menu lets tests check which
        // entries are visible.
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    /** Picks an entry of the latest popup menu. */
    public void pick(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Fails if the entry is hidden, so a test cannot pick an entry a user could not see.
        assertTrue(popup.getMenu().findItem(itemId).isVisible());
        popup.getMenu().performIdentifierAction(itemId, 0);
        Start.settle();
    }

    public AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Fails unless a dialog is showing; the cast expects an AndroidX AlertDialog.
        return (AlertDialog) dialog;
    }

    /** Types into the latest dialog's text field and presses its button. */
    public void answer(String text, int button) {
        AlertDialog dialog = dialog();
        // A null text skips typing, for dialogs without a field.
        if (text != null) {
            findEditText(dialog.getWindow().getDecorView()).setText(text);
        }
        dialog.getButton(button).performClick();
        Start.settle();
    }

    public void confirm() {
        answer(null, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Depth-first search for the first EditText in the tree; returns null when there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The editor the screen started last, with its extras. */
    public Intent started() {
        // getNextStartedActivity removes the intent it returns, so successive calls yield the
        // started activities in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Answers the editor the screen started last, as that editor finishing would. */
    public void finishEditor(int resultCode) {
        // peek leaves the start queued. The result is then delivered to the activity as if the
        // started activity had returned resultCode with no data.
        Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(intent, resultCode, null);
        Start.settle();
    }
}
