/*
 * Builds an EditText in code, fills it with the stored name, and places it in an AlertDialog with
 * OK and Cancel.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obvevan.writer.R;

/**
 * Asks for a name, starting from the one set with setName. OK hands the text to the listener.
 */
public class NameDialog extends DialogFragment {
    public interface NameListener {
        void onNameEntered(String name);
    }

    /**
     * Read only in onCreateDialog, so a setName call made after the dialog is built does not
     * change the text already shown.
     */
    private String name = "";
    private NameListener listener;

    public void setName(String name) {
        this.name = name;
    }

    public void setNameListener(NameListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        // A single-line field keeps Enter from putting line breaks into the name.
        input.setSingleLine(true);
        input.setText(name);
        // The field is read at the moment OK is tapped, so the listener gets exactly what was
        // typed, untrimmed; an empty field gives an empty string.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.name_dialog_title)
                .setView(input)
                .setPositiveButton(R.string.ok, (d, which) -> listener.onNameEntered(input.getText().toString()))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
