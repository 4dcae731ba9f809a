/*
 * A full-size overlay that shows a loading, load-failed or empty child according to a state field.
 * It hides itself entirely when nothing is loaded yet or loading has succeeded. Each public set*
 * method changes mState and posts resetLoadingView, which makes one child visible and hides the
 * rest. Tapping the fail view switches back to loading and calls ReloadListener. Tapping the empty
 * image only calls ReloadListener. The empty and fail images and texts come from styled
 * attributes, which only the two-argument constructor reads.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.IdRes;
import app.res.LayoutIds;
import app.res.StyleableIds;

public class LoadingView extends FrameLayout {
    /**
     * The state decides which child is visible. UNLOADED and SUCCEED hide the whole view.
     */
    private static final int STATE_UNLOADED = 0x01;
    private static final int STATE_LOADING = 0x02;
    private static final int STATE_ERROR = 0x03;
    private static final int STATE_EMPTY = 0x04;
    private static final int STATE_SUCCEED = 0x05;

    private View mLoadingView;
    private View mLoadFailView;
    private View mLoadEmptyView;

    private int mState = STATE_UNLOADED;
    private ReloadListener mReloadListener;

    /**
     * Filled from XML attributes before init runs, so the create* methods can apply them while
     * inflating.
     */
    protected String emptyText;
    protected Drawable emptyDrawable;

    protected String failText;
    protected Drawable failDrawable;
    private TextView tvEmpty;
    private TextView tvLoading;
    private View view;

    public interface ReloadListener {
        public void onReload();
    }

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the attributes. The other two leave the text and image
        // fields null, so the layouts keep their own defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.LoadingView);
        initAttributes(a);
        a.recycle();
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initAttributes(TypedArray a) {
        emptyDrawable = a.getDrawable(StyleableIds.LoadingView_emptySrc);
        failDrawable = a.getDrawable(StyleableIds.LoadingView_errorSrc);
        emptyText = a.getString(StyleableIds.LoadingView_emptyText);
        failText = a.getString(StyleableIds.LoadingView_errorText);
    }

    /**
     * Children are added in the order fail, empty, loading, so the loading view is drawn on top.
     * All start as GONE until the posted reset runs.
     */
    private void init(Context context) {
        setBackgroundColor(0xffffffff);

        mState = STATE_UNLOADED; // set first

        mLoadFailView = createLoadFailView(context);
        if (mLoadFailView != null) {
            mLoadFailView.setVisibility(View.GONE);
            addView(mLoadFailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        mLoadEmptyView = createLoadEmptyView(context);
        if (mLoadEmptyView != null) {
            mLoadEmptyView.setVisibility(View.GONE);
            addView(mLoadEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        mLoadingView = createLoadingView(context);
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            addView(mLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        resetLoadingViewSafe(); // reset after all done
    }

    private void resetLoadingView() {
        // The whole view is GONE for UNLOADED and SUCCEED. Any other state makes it visible, with
        // the matching child shown.
        setVisibility(mState == STATE_UNLOADED || mState == STATE_SUCCEED ? View.GONE : View.VISIBLE);

        if (mLoadingView != null) {
            mLoadingView.setVisibility(mState == STATE_LOADING ? View.VISIBLE : View.GONE);
        }

        if (mLoadFailView != null) {
            mLoadFailView.setVisibility(mState == STATE_ERROR ? View.VISIBLE : View.GONE);
        }

        if (mLoadEmptyView != null) {
            mLoadEmptyView.setVisibility(mState == STATE_EMPTY ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Posting defers the update to the view's message queue. If several set* calls run before it,
     * each posted reset reads the latest mState, so the last state set is the one shown.
     */
    private void resetLoadingViewSafe() {
        post(new Runnable() {
            @Override
            public void run() {
                resetLoadingView();
            }
        });
    }

    /**
     * Keeps the inflated root in the view field, which setEmptyBg later uses. The empty text is
     * made visible only when emptyText came from the attributes.
     */
    protected View createLoadEmptyView(Context context) {
        view = LayoutInflater.from(context)
                .inflate(LayoutIds.base_loading_view_empty, null);
        ImageView ivEmpty = (ImageView) view.findViewById(IdRes.iv_empty);
        tvEmpty = (TextView) view.findViewById(IdRes.tv_empty);
        if (emptyDrawable != null) {
            ivEmpty.setImageDrawable(emptyDrawable);
        }
        if (emptyText != null) {
            tvEmpty.setText(emptyText);
            tvEmpty.setVisibility(View.VISIBLE);
        }
        ivEmpty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReloadListener != null) {
                    mReloadListener.onReload();
                }
            }
        });
        return view;
    }

    protected View createLoadFailView(Context context) {
        View v = LayoutInflater.from(context).inflate(LayoutIds.base_loading_view_fail, null);
        TextView tvFail = (TextView) v.findViewById(IdRes.tv_load_fail);
        ImageView ivFail = (ImageView) v.findViewById(IdRes.iv_load_fail);
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the loading state before notifying, so the spinner shows while the
                // reload starts.
                setLoading();
                if (mReloadListener != null) {
                    mReloadListener.onReload();
                }
            }
        };
        tvFail.setOnClickListener(listener);
        ivFail.setOnClickListener(listener);
        if (failDrawable != null) {
            ivFail.setImageDrawable(failDrawable);
        }
        if (failText != null) {
            tvFail.setText(failText);
        }
        return v;
    }

    protected View createLoadingView(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.base_loading_view_loading, null);
        tvLoading = (TextView) view.findViewById(IdRes.text);
        return view;
    }

    public void setEmptyBg(int color) {
        // The argument is a color resource id, resolved through the resources. It is not a color
        // value.
        view.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * Only changes the text, not its visibility, so a hidden empty text stays hidden.
     */
    public void setEmptyText(CharSequence str) {
        if (tvEmpty != null) {
            tvEmpty.setText(str);
        }
    }

    public void setEmptyTextClickListener(OnClickListener listener) {
        if (tvEmpty != null) {
            tvEmpty.setOnClickListener(listener);
        }
    }

    public void setLoadEmpty() {
        mState = STATE_EMPTY;
        resetLoadingViewSafe();
    }

    public void setLoadFail() {
        mState = STATE_ERROR;
        resetLoadingViewSafe();
    }

    public void setLoadFinish() {
        mState = STATE_SUCCEED;
        resetLoadingViewSafe();
    }

    /**
     * Also called by the fail view's click listener before it notifies the reload listener.
     */
    public void setLoading() {
        mState = STATE_LOADING;
        resetLoadingViewSafe();
    }

    public void setLoadingText(CharSequence str) {
        if (tvLoading != null) {
            tvLoading.setText(str);
        }
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.mReloadListener = reloadListener;
    }
}
