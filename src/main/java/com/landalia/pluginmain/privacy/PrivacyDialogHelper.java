package com.landalia.pluginmain.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.landalia.pluginmain.R;
import com.landalia.pluginmain.utils.PreferenceUtils;

/**
 * Asks for consent to the privacy policy. Agreeing is remembered, so later starts go straight on;
 * declining closes the app, which can't be used without consent.
 */
public class PrivacyDialogHelper {

    static final String KEY_AGREED = "com.landalia.pluginmain.privacy.KEY_AGREED";
    private static final String EXTRA_AGREED = "com.landalia.pluginmain.privacy.EXTRA_AGREED";
    private static final String TAG = "PrivacyDialog";

    /** Called once consent is given. */
    public interface OnAgreeListener {
        void onAgree();
    }

    /**
     * Calls the listener at once if consent was given before, else shows the dialog. The listener
     * runs at most once per activity, however often this is called (e.g. from every onResume).
     */
    public static void show(Activity activity, FragmentManager fragmentManager, OnAgreeListener listener) {
        Intent intent = activity.getIntent();
        if (intent.getBooleanExtra(EXTRA_AGREED, false)) {
            return;
        }
        if ("1".equals(PreferenceUtils.get(KEY_AGREED))) {
            intent.putExtra(EXTRA_AGREED, true);
            listener.onAgree();
            return;
        }
        PrivacyDialog dialog = (PrivacyDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new PrivacyDialog();
            dialog.setCancelable(false);
            dialog.show(fragmentManager, TAG);
        }
        dialog.listener = listener;
    }

    /** The consent dialog. */
    public static class PrivacyDialog extends DialogFragment {
        OnAgreeListener listener;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.privacy_title)
                    .setMessage(R.string.privacy_message)
                    .setPositiveButton(R.string.privacy_agree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            PreferenceUtils.put(KEY_AGREED, "1");
                            requireActivity().getIntent().putExtra(EXTRA_AGREED, true);
                            listener.onAgree();
                        }
                    })
                    .setNegativeButton(R.string.privacy_decline, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            requireActivity().finishAffinity();
                        }
                    })
                    .create();
        }
    }
}
