/*
 * Shows a one-button notice as a DialogFragment under a fixed tag, and the tag keeps a second copy
 * from stacking on top.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Tells the user that a material was taken off the shelf and can no longer be used.
 */
public final class UnshelvedDialogHelper {
    private static final String TAG = "unshelved_dialog";

    private UnshelvedDialogHelper() {
    }

    public static void showUnshelvedDialog(FragmentManager manager) {
        // Returns early when there is no manager, when state is already saved (show would then
        // throw), or when a fragment with this tag already exists.
        if (manager == null || manager.isStateSaved() || manager.findFragmentByTag(TAG) != null) {
            return;
        }
        new UnshelvedDialogFragment().show(manager, TAG);
    }

    public static class UnshelvedDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setTitle("提示")
                    .setMessage("该素材已下架，无法继续使用")
                    .setPositiveButton("我知道了", null)
                    .create();
        }
    }
}
