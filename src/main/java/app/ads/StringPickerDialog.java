package app.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import lock.app.advance.R;

/**
 * Lists the names found in its arguments under the dialog title's text. The name picked is stored
 * for Utils.get_locale2 and handed to the activity, which must be an OnClickListener.
 */
public class StringPickerDialog extends DialogFragment {

    public interface OnClickListener {
        void onClick(String value);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The array is looked up under the title string's text, so the caller must store it under
        // that same text.
        final String[] values = getArguments().getStringArray(
                getString(R.string.pindi_string_picker_dialog_title));
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pindi_string_picker_dialog_title)
                .setItems(values, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saved before the callback, so the activity already reads the new choice.
                        // An activity that is not an OnClickListener fails the cast here.
                        Utils.set_locale2(getActivity(), values[which]);
                        ((OnClickListener) getActivity()).onClick(values[which]);
                    }
                }).create();
    }
}
