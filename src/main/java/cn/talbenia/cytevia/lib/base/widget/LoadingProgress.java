/*
 * A loading dialog built on DialogFragment: a transparent, dimmed window holding an inflated
 * loading layout with an optional message. show adds the fragment with commitAllowingStateLoss,
 * and dismiss always goes through dismissAllowingStateLoss. onStart applies the window styling,
 * the cancel flags and the key listener once the dialog exists. When the fragment is cancelable, a
 * back key press dismisses it and then notifies LoadingDialogBackListener.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.Logger;
import app.res.IdRes;
import app.res.LayoutIds;
import app.res.StyleRes;

public class LoadingProgress extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    private LoadingDialogBackListener loadingDialogBackListener;

    public interface LoadingDialogBackListener {
        void onLoadingDialogBackPressed();
    }

    /**
     * Defaults to true. The overridden setCancelable only stores it, and onStart copies it onto
     * the dialog and also checks it in onKey.
     */
    private boolean mCancelable = true;
    private String textString;
    private TextView textView;
    /**
     * Whether a touch outside the dialog cancels it. It defaults to false and is set through
     * setCancel.
     */
    private boolean cancel;

    @Override
    public void dismiss() {
        // Routes every dismiss through the state-loss variant, so dismissing after the host has
        // saved its state does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // With the view reference cleared, setLoadMsg only stores the text until the next
        // onCreateView shows it.
        textView = null;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Without a dialog the fragment is switched to non-dialog mode before the super call. Any
        // exception from that call is logged instead of thrown.
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.LibTransparentTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.base_view_common_loading, container, false);

        textView = (TextView) view.findViewById(IdRes.text);
        // A null or empty message hides the text view instead of leaving an empty line.
        if (textString != null && !"".equals(textString)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(textString);
        } else {
            textView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key is handled, and only when cancelable. Returning true consumes it.
        // Every other key returns false and goes on to the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCancelable) {
            dismiss();
            if (loadingDialogBackListener != null) {
                loadingDialogBackListener.onLoadingDialogBackPressed();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {

        try {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.dimAmount = 0.3f;
                    window.setAttributes(params);
                }
                // ~ setting the options for the dialog
                dialog.setCanceledOnTouchOutside(cancel);

                dialog.setCancelable(mCancelable);
                // A transparent window and status bar let the inflated layout alone define what is
                // visible over the host.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setStatusBarColor(Color.TRANSPARENT);
                dialog.setOnKeyListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.mCancelable = cancelable;
    }

    /**
     * Can be called before or after the view exists. Before, the text is kept and applied in
     * onCreateView.
     */
    public void setLoadMsg(String loadMsg) {
        textString = loadMsg;
        if (textView != null) {
            textView.setText(textString);
            textView.setVisibility(textString != null && !"".equals(textString) ? View.VISIBLE : View.GONE);
        }
    }

    public void setLoadingDialogBackListener(LoadingDialogBackListener loadingDialogBackListener) {
        this.loadingDialogBackListener = loadingDialogBackListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Calling show while the fragment is already added does nothing. Otherwise the fragment is
        // removed and re-added under the given tag in one transaction.
        if (isAdded()) {
            return;
        }
        if (isVisible()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(this);
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
