/*
 * Shows the confirm_delete message with OK and Cancel; Cancel has no listener, so it only closes
 * the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obvevan.writer.R;

/**
 * Asks before a delete; only OK calls the listener.
 */
public class ConfirmDialog extends DialogFragment {
    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener listener;

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The listener is read only when OK is tapped, so it must be set by then; if it is still
        // null, the click throws NullPointerException.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.confirm_delete)
                .setPositiveButton(R.string.ok, (d, which) -> listener.onConfirm())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
