/*
 * Dialog fragment that shows a horizontal progress bar with a hint line and cannot be cancelled.
 * The hint can be given before the views exist: getInstance stores it, and initData copies it into
 * the text view once the views are bound. Later progress and hint updates are applied only when
 * the views are bound. onStart sizes the window to a fixed centred box with a light dim.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment;
import cn.talbenia.cytevia.lib.base.base.BasePresenter;

import app.res.IdRes;
import app.res.LayoutIds;

import app.common.UiUtils;

public class CommonHorizontalProgressDialog extends BaseDialogFragment {
    public static final String TAG = "CommonHorizontalProgressDialog";
    ProgressBar pb;
    TextView tvHint;
    private String hint;

    /**
     * Stores the hint only; no views exist yet, so the hint is shown later by initData.
     */
    public static CommonHorizontalProgressDialog getInstance(String hint) {
        CommonHorizontalProgressDialog progressDialog = new CommonHorizontalProgressDialog();
        progressDialog.setHint(hint);
        return progressDialog;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this dialog has no presenter.
        return null;
    }

    @Override
    protected void bindViews(View v) {
        super.bindViews(v);
        pb = v.findViewById(IdRes.pb);
        tvHint = v.findViewById(IdRes.tv_hint);
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Calls made before bindViews are ignored rather than stored, unlike the hint.
     */
    public void setProgress(int progress) {
        if (pb != null) {
            pb.setProgress(progress);
        }
    }

    /**
     * The hint is stored as well as shown, so a later initData does not restore an older value.
     */
    public void updateHint(String hint) {
        this.hint = hint;
        if (tvHint != null) {
            tvHint.setText(hint);
        }
    }

    @Override
    protected void initData() {
        // Assumes bindViews has already set tvHint; unlike updateHint, there is no null check
        // here.
        tvHint.setText(hint);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getRootView() {
        return LayoutIds.base_dialog_common_progress;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, when getDialog() exists, which makes back presses and outside touches
        // unable to dismiss the dialog.
        getDialog().setCancelable(false);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The fixed 256×102 dp window size is converted to pixels for the current screen density.
        lp.width = UiUtils.dpToPx(256);
        lp.height = UiUtils.dpToPx(102);
        lp.dimAmount = 0.1f;
        dialogWindow.setAttributes(lp);
    }
}
