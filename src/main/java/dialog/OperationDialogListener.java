package dialog;

import android.widget.EditText;

/**
 * Events of an OperationDialogFragment. Every method does nothing by default; listeners override
 * what they need. The dialog reports its buttons as cancel / between / confirm clicks; the confirm
 * button also arrives as onPositiveClick and then onConfirm, the cancel button as onNegativeClick.
 */
public abstract class OperationDialogListener {

    public void onShow() {
    }

    public void onBeforeDismiss() {
    }

    public void onDismissed() {
    }

    public void onCancelClick() {
        onNegativeClick();
    }

    public void onBetweenClick() {
    }

    public void onConfirmClick() {
        onPositiveClick();
    }

    /** which: 1 cancel, 2 between, 3 confirm; editText is the dialog's input, if it has one. */
    public void onButtonClick(EditText editText, int which) {
    }

    public void onPositiveClick() {
        onConfirm();
    }

    public void onNegativeClick() {
    }

    public void onConfirm() {
    }
}
