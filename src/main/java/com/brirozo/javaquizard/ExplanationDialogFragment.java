/*
 * Shows a text message in an alert dialog with a single OK button that dismisses it, hosted as a
 * fragment so the fragment manager controls its lifecycle. The constructor that takes a message
 * stores the text in the argument bundle under "message", and onCreateDialog reads it back from
 * there when it builds the dialog.
 */
package com.brirozo.javaquizard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public final class ExplanationDialogFragment extends DialogFragment {
    /**
     * The message is kept in arguments, so a fragment the framework recreates through the no-arg
     * constructor receives it too.
     */
    public ExplanationDialogFragment() {
    }

    public ExplanationDialogFragment(String message) {
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        setArguments(arguments);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no host activity, or if the builder returns no dialog, this throws rather than
        // returning null.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
            builder.setMessage(requireArguments().getString("message"));
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dismiss();
                }
            });
            Dialog dialog = builder.create();
            if (dialog != null) {
                return dialog;
            }
        }
        throw new IllegalStateException("Activity cannot be null");
    }
}
