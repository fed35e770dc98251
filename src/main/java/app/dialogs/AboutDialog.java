/*
 * Builds an AlertDialog titled with the app name and showing about_text; Rate calls the listener,
 * and Close has no listener, so it only dismisses.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obvevan.writer.R;

/**
 * Tells what the app is, with a button to rate it.
 */
public class AboutDialog extends DialogFragment {
    public interface OnRateListener {
        void onRate();
    }

    private OnRateListener listener;

    public void setOnRateListener(OnRateListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setOnRateListener must be called before Rate is tapped, because the click calls
        // listener.onRate() with no null check.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_text)
                .setPositiveButton(R.string.menu_rate, (d, which) -> listener.onRate())
                .setNegativeButton(R.string.close, null)
                .create();
    }
}
