/*
 * Checks the first screen with an empty store: the tab labels, the Root breadcrumb and the
 * empty-list message. It then checks that the floating button opens a bottom sheet with three
 * create actions, which its close button dismisses.
 */
package com.obvevan.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obvevan.writer.database.Db;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WriterActivityTest {
    private final Db db = new Db();

    @Test
    public void startShowsTheTabsAndTheEmptyRootFolder() throws Exception {
        Activity activity = Start.launch();
        List<String> texts = Start.texts(activity.getWindow().getDecorView());
        // The collected texts are the failure message, so a mismatch shows what was visible.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Folders", "Filter", "Root", "Nothing here yet")));

        activity.findViewById(R.id.fab).performClick();
        Start.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        List<String> actions = Start.texts(sheet.getWindow().getDecorView());
        // Start.texts returns visible texts in layout order, so this checks both the labels and
        // their order.
        assertEquals(Arrays.asList("Create folder", "Create note", "Create checklist"), actions);
        sheet.findViewById(R.id.closeSheetButton).performClick();
        Start.settle();
        assertTrue(!sheet.isShowing());
    }
}
