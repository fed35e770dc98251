/*
 * Shows the theme_names array as a tappable list with no buttons; tapping a row passes its 0-based
 * index to the listener and closes the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obvevan.writer.R;

/**
 * Lists the four themes; a choice hands its index to the listener.
 */
public class ThemeDialog extends DialogFragment {
    public interface OnThemeSelectedListener {
        void onThemeSelected(int theme);
    }

    private OnThemeSelectedListener listener;

    public void setOnThemeSelectedListener(OnThemeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // which is the row's index in R.array.theme_names, and ThemeHelper uses stored theme
        // values as indexes into its four-entry THEMES array, so both must list the themes in the
        // same order.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.theme_dialog_title)
                .setItems(R.array.theme_names, (d, which) -> listener.onThemeSelected(which))
                .create();
    }
}
