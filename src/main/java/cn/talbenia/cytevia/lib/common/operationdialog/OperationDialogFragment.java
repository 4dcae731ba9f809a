/*
 * Builds and shows a configurable dialog with a title, a message or text input, an optional image
 * and up to three buttons: cancel, between and confirm. A Builder creates one fragment and writes
 * its settings straight into private fields through the package-level static setters. onCreateView
 * later reads those fields to fill the inflated layout, then applyMode restyles the layout for the
 * chosen ModeEnum. Button clicks dismiss the dialog through dismissWithCallback and report to the
 * OperationDialogListener. Configuration has to happen before the view is created, because the
 * fields are read only in onCreateView.
 */
package cn.talbenia.cytevia.lib.common.operationdialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.image.ImageLoader;

import utils.DisplayUtils;
import app.common.Logger;
import app.common.UiUtils;

import app.resource.ColorResources;
import app.resource.LayoutRes;
import app.resource.ResourceIds;

import app.resource.DrawableIds;

import dialog.OperationDialogListener;

@Deprecated
public class OperationDialogFragment extends DialogFragment implements View.OnClickListener {

	/**
	 * An empty or null text keeps whatever the layout defines for that view.
	 */
	private String cancelText;
	private String betweenText;
	private String confirmText;

	private String titleText;
	private String messageText;
	private String hintText;
	private CharSequence spannedMessage;
	/**
	 * Used only in edit mode, and only when hintText is empty and this value is positive.
	 */
	private int hintRes;
	/**
	 * Drawable ids for the content box and the cancel button; zero or less makes the image and
	 * edit modes fall back to default shapes, and the other modes ignore them.
	 */
	private int contentBackground;
	private int cancelBackground;

	private TextView tv_message;
	private TextView title;
	private EditText et_message;

	private Button cancel;
	private Button between;
	private Button confirm;


	/**
	 * Initialized to true; while a flag is set, the matching button dismisses the dialog before
	 * the listener is told.
	 */
	private boolean dismissOnCancel = true;
	private boolean dismissOnBetween = true;
	private boolean dismissOnConfirm = true;

	/**
	 * Applied only when a plain or spanned message is set.
	 */
	private int messageGravity;
	/**
	 * Colour resource id; 0 keeps the layout's text colour.
	 */
	private int messageColor;

	/**
	 * Only VISIBLE shows the button; GONE, or null when the Builder never configured it, hides the
	 * button together with its divider.
	 */
	private VisibleEnum betweenVisible;
	private VisibleEnum confirmVisible;
	private int imageRes;
	/**
	 * DEFAULT unless the Builder sets a mode.
	 */
	private ModeEnum mode = ModeEnum.DEFAULT;
	private OperationDialogListener callback;
	private ImageView iv_img;
	/**
	 * Used by the image modes only when imageRes is not positive.
	 */
	private String imageUrl;
    private TextView delever_up_message;
    private LinearLayout ll_dialog_content;
    private TextView delever_down_message;

    /**
     * Fragment tag that showDialog passes to show.
     */
    public static final String TAG = OperationDialogFragment.class.getSimpleName();

    /**
     * Each Builder wraps one fragment, and build returns that same instance every time, so calls
     * made after build still change the returned dialog.
     */
    public static class Builder {

		private OperationDialogFragment fragment;


		public Builder() {
			this.fragment = new OperationDialogFragment();

		}

		/**
		 * The configure overloads each fill in one default and delegate: configure uses centred
		 * gravity, configureGravity adds the lib_c_444444 text colour, and configureColor passes
		 * theme_blue on to configureTheme.
		 */
		public Builder configure(VisibleEnum betweenVisible, VisibleEnum confirmVisible, String cancelText,
								 String betweenText, String confirmText, String titleText, String messageText) {
			return configureGravity(betweenVisible, confirmVisible, cancelText, betweenText, confirmText,
					titleText, messageText, Gravity.CENTER);

		}

		public Builder configureGravity(VisibleEnum betweenVisible, VisibleEnum confirmVisible, String cancelText,
								 String betweenText, String confirmText, String titleText, String messageText, int messageGravity) {
			return configureColor(betweenVisible, confirmVisible, cancelText, betweenText, confirmText,
					titleText, messageText,messageGravity,ColorResources.lib_c_444444);

		}
		public Builder configureColor(VisibleEnum betweenVisible, VisibleEnum confirmVisible, String cancelText,
				String betweenText, String confirmText, String titleText, String messageText, int messageGravity, int color){
			return configureTheme(betweenVisible, confirmVisible, cancelText,
					betweenText,  confirmText,  titleText,  messageText,  messageGravity,  color,ColorResources.theme_blue);
		}

		public Builder configureTheme(VisibleEnum betweenVisible, VisibleEnum confirmVisible, String cancelText,
				String betweenText, String confirmText, String titleText, String messageText, int messageGravity, int color, int theme){
			// Reaches configureAll with zero backgrounds, so the mode defaults apply, and with no
			// spanned message.
			return configureAll(betweenVisible, confirmVisible, cancelText,
					betweenText,  confirmText,  titleText,  messageText,  messageGravity,  color, ColorResources.theme_blue,0,0,null);
		}

		public Builder configureBackground(VisibleEnum betweenVisible, VisibleEnum confirmVisible, String cancelText,
                                      String betweenText, String confirmText, String titleText, String messageText, int messageGravity, int color, int theme, int cancelBackground){
			// Same as configureTheme but keeps the given cancel background.
			return configureAll(betweenVisible, confirmVisible, cancelText,
					betweenText,  confirmText,  titleText,  messageText,  messageGravity,  color, ColorResources.theme_blue,cancelBackground,0,null);
		}
		/**
		 * Overwrites every setting on each call, so a later configure call replaces earlier texts,
		 * backgrounds and the spanned message.
		 */
		public Builder configureAll(VisibleEnum betweenVisible, VisibleEnum confirmVisible, String cancelText,
                                    String betweenText, String confirmText, String titleText, String messageText, int messageGravity,
                                    int color, int theme, int cancelBackground, int contentBackground, CharSequence spannedMessage){

			setBetweenVisible(fragment,betweenVisible);
			setConfirmVisible(fragment,confirmVisible);

			setCancelText(fragment,cancelText);
			setBetweenText(fragment,betweenText);
			setConfirmText(fragment,confirmText);

			setTitleText(fragment,titleText);
			setMessageText(fragment,messageText);
			setMessageGravity(fragment,messageGravity);
			fragment.messageColor = color;

			setCancelBackground(fragment,cancelBackground);
			setContentBackground(fragment,contentBackground);
			setSpannedMessage(fragment,spannedMessage);
			return this;
		}
		public Builder setImageRes(int imageRes){
			OperationDialogFragment.setImageRes(fragment,imageRes);
			return this;
		}
		/**
		 * 设置模式
		 */
		public OperationDialogFragment.Builder setMode(ModeEnum mode) {
			OperationDialogFragment.setMode(fragment,mode);
			return this;
		}
		
		public Builder setListener(OperationDialogListener listener){
			OperationDialogFragment.setListener(fragment,listener);
			return this;
		}


		

		public OperationDialogFragment build(){
			return this.fragment;
		}
	}
	/**
	 * Runs onBeforeDismiss, then dismiss, then onDismissed; any exception is logged and swallowed,
	 * so a throw in an earlier step skips the later ones without reaching the caller.
	 */
	public void dismissWithCallback() {
		try {
			if (callback != null) {
				callback.onBeforeDismiss();
			}
			dismiss();
			if (callback != null) {
				callback.onDismissed();
			}
		} catch (Exception e) {
			Logger.errorThrowable(e);
		}
	}

	public void showDialog(FragmentManager fragmentManager) {
		// onShow fires even when show then returns early because the fragment is already added.
		if(callback != null){
			callback.onShow();
		}
		this.show(fragmentManager, TAG);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.cancel) {
			// The dialog is dismissed before the listener hears the click; onButtonClick receives
			// the edit field in every mode, with 1 for cancel, 2 for between and 3 for confirm.
			if (dismissOnCancel) {
				dismissWithCallback();
			}
			if (callback != null) {
				callback.onCancelClick();
				callback.onButtonClick(et_message,1);
			}
		} else if (id == ResourceIds.between) {
			if (dismissOnBetween) {
				dismissWithCallback();
			}
			if (callback != null) {
				callback.onBetweenClick();
				callback.onButtonClick(et_message,2);
			}
		} else if (id == ResourceIds.confirm) {
			if (dismissOnConfirm) {
				dismissWithCallback();
			}
			if (callback != null) {
				callback.onConfirmClick();
				callback.onButtonClick(et_message,3);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Colour 0 makes the window background transparent, so only the layout's own shapes show.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

		View rootView = inflater.inflate(LayoutRes.dialog_common_operation, container, false);
		// Views are looked up once here; the apply methods below restyle them, so they depend on
		// this having run.
		title = (TextView) rootView.findViewById(ResourceIds.title);
		tv_message = (TextView) rootView.findViewById(ResourceIds.tv_message);
		//控件支持滑动
		tv_message.setMovementMethod(ScrollingMovementMethod.getInstance());
		et_message = (EditText) rootView.findViewById(ResourceIds.et_message);
		iv_img = (ImageView) rootView.findViewById(ResourceIds.iv_img);
        delever_up_message = (TextView) rootView.findViewById(ResourceIds.delever_up_message);
		ll_dialog_content = (LinearLayout) rootView.findViewById(ResourceIds.ll_dialog_content);
		delever_down_message = (TextView) rootView.findViewById(ResourceIds.delever_down_message);
		cancel = (Button) rootView.findViewById(ResourceIds.cancel);
		between = (Button) rootView.findViewById(ResourceIds.between);
		confirm = (Button) rootView.findViewById(ResourceIds.confirm);
		ModeEnum defalut = ModeEnum.DEFAULT;

		View leftdeliver = rootView.findViewById(ResourceIds.leftdeliver);
		View rightdeliver = rootView.findViewById(ResourceIds.rightdeliver);
		confirm.setOnClickListener(this);
		between.setOnClickListener(this);
		cancel.setOnClickListener(this);
		// Each optional button is shown or hidden together with its divider: leftdeliver for
		// between and rightdeliver for confirm.
		if(betweenVisible == VisibleEnum.VISIBLE){
			between.setVisibility(View.VISIBLE);
			leftdeliver.setVisibility(View.VISIBLE);
		}else{
			between.setVisibility(View.GONE);
			leftdeliver.setVisibility(View.GONE);
		}
		if(confirmVisible == VisibleEnum.VISIBLE){
			confirm.setVisibility(View.VISIBLE);
			rightdeliver.setVisibility(View.VISIBLE);
		}else{
			confirm.setVisibility(View.GONE);
			rightdeliver.setVisibility(View.GONE);
		}

		if(!TextUtils.isEmpty(titleText)){
			title.setText(titleText);
		}
		if(!TextUtils.isEmpty(messageText)){
			tv_message.setText(messageText);
			tv_message.setGravity(messageGravity);
		}
		// Checked after the plain message, so a spanned message wins when both are set.
		if(!TextUtils.isEmpty(spannedMessage)){
			tv_message.setText(spannedMessage);
			tv_message.setGravity(messageGravity);
		}
		if(messageColor != 0){
			tv_message.setTextColor(UiUtils.getColorById(messageColor));
		}
		if(!TextUtils.isEmpty(cancelText)){
			cancel.setText(cancelText);
		}
		if(!TextUtils.isEmpty(betweenText)){
			between.setText(betweenText);
		}
		if(!TextUtils.isEmpty(confirmText)){
			confirm.setText(confirmText);
		}
		// Runs last so that the mode styling overrides the plain settings above.
		applyMode();
		return rootView;
	}

	private void applyMode() {
		// DEFAULT and MODE_TEXT match no case, leaving the layout as filled above.
		switch (mode) {
			case MODE_EDIT:
				applyEditMode();
				break;
			case MODE_IMAGE_UP:
				applyImageUpMode();
				break;
			case MODE_IMAGE_NO_TITLE:
				applyImageNoTitleMode();
				break;
		}
	}

	/**
	 * 带图片无标题模式
	 */
	private void applyImageNoTitleMode() {


		// A non-positive resource id falls back to the default rounded shape: white for the
		// content, blue for the cancel button, whose text is white.
		if (contentBackground <= 0) {
			contentBackground = DrawableIds.base_shape_rect_white_r4;
		}
		ll_dialog_content.setBackgroundResource(contentBackground);

		if (cancelBackground <= 0) {
			cancelBackground = DrawableIds.lib_shape_rect_blue_r4;
		}
		cancel.setBackgroundResource(cancelBackground);
		cancel.setTextColor(UiUtils.getColorById(ColorResources.white));
		// setMargins takes pixels, so the 150 side margins are not scaled by screen density,
		// unlike the 30 dp height.
		LinearLayout.LayoutParams cancelLP = (LinearLayout.LayoutParams) cancel.getLayoutParams();
		cancelLP.setMargins(150, 0, 150, 10);
		cancelLP.height = DisplayUtils.dpToPx(30);
		cancel.setLayoutParams(cancelLP);
		cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

		delever_down_message.setVisibility(View.GONE);
		RelativeLayout.LayoutParams ll_dialog_contentLP = (RelativeLayout.LayoutParams) ll_dialog_content.getLayoutParams();
		// The content box is fixed at 225×260 dp whatever the text length.
		ll_dialog_contentLP.width = DisplayUtils.dpToPx(225);
		ll_dialog_contentLP.height = DisplayUtils.dpToPx(260);
		ll_dialog_content.setLayoutParams(ll_dialog_contentLP);


		iv_img.setVisibility(View.VISIBLE);
		// The title is hidden here, unlike in applyImageUpMode.
		title.setVisibility(View.GONE);
		delever_up_message.setVisibility(View.GONE);
		// The image comes from a positive imageRes first, then a non-empty imageUrl, and otherwise
		// the default round image.
		if(imageRes>0){
			ImageLoader.loadResourceId(getContext(),imageRes,iv_img);
		}else if(!TextUtils.isEmpty(imageUrl)){
			ImageLoader.loadIfNotEmpty(getContext(),imageUrl,iv_img);
		}else{
			ImageLoader.loadResourceId(getContext(),DrawableIds.lib_default_round_img,iv_img);
		}
	}

	/**
	 * 图片上移模式
	 */
	private void applyImageUpMode() {
		if (contentBackground <= 0) {
			contentBackground = DrawableIds.base_shape_rect_white_r4;
		}
		ll_dialog_content.setBackgroundResource(contentBackground);

		// As in the mode without a title, the white-text cancel button falls back to the blue
		// shape. The title stays visible in this mode.
		if (cancelBackground <= 0) {
			cancelBackground = DrawableIds.lib_shape_rect_blue_r4;
		}
		cancel.setBackgroundResource(cancelBackground);
		cancel.setTextColor(UiUtils.getColorById(ColorResources.white));
		LinearLayout.LayoutParams cancelLP = (LinearLayout.LayoutParams) cancel.getLayoutParams();
		cancelLP.setMargins(150, 0, 150, 10);
		cancelLP.height = DisplayUtils.dpToPx(30);
		cancel.setLayoutParams(cancelLP);
		cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		cancel.setLayoutParams(cancelLP);

		delever_down_message.setVisibility(View.GONE);
		RelativeLayout.LayoutParams ll_dialog_contentLP = (RelativeLayout.LayoutParams) ll_dialog_content.getLayoutParams();
		ll_dialog_contentLP.width = DisplayUtils.dpToPx(225);
		ll_dialog_contentLP.height = DisplayUtils.dpToPx(260);
		ll_dialog_content.setLayoutParams(ll_dialog_contentLP);


		iv_img.setVisibility(View.VISIBLE);
		delever_up_message.setVisibility(View.GONE);
		// Same image source order as the mode without a title: resource, then URL, then the
		// default.
		if(imageRes>0){
			ImageLoader.loadResourceId(getContext(),imageRes,iv_img);
		}else if(!TextUtils.isEmpty(imageUrl)){
			ImageLoader.loadIfNotEmpty(getContext(),imageUrl,iv_img);
		}else{
			ImageLoader.loadResourceId(getContext(),DrawableIds.lib_default_round_img,iv_img);
		}
	}


	/**
	 * 编辑模式
	 */
	private void applyEditMode() {
		if (contentBackground <= 0) {
			contentBackground = DrawableIds.base_shape_rect_white_r4;
		}
		ll_dialog_content.setBackgroundResource(contentBackground);

		// Edit mode falls back to the white shape for cancel, clears its margins and keeps the
		// layout's text colour.
		if (cancelBackground <= 0) {
			cancelBackground = DrawableIds.base_shape_rect_white_r4;
		}
		cancel.setBackgroundResource(cancelBackground);
		LinearLayout.LayoutParams cancelLP = (LinearLayout.LayoutParams) cancel.getLayoutParams();
		cancelLP.setMargins(0, 0, 0, 0);
		cancel.setLayoutParams(cancelLP);
		delever_down_message.setVisibility(View.VISIBLE);
		// The message text is swapped for the edit field, which the listener receives in
		// onButtonClick.
		tv_message.setVisibility(View.GONE);
		et_message.setVisibility(View.VISIBLE);
		iv_img.setVisibility(View.GONE);
		// A non-empty hintText wins over hintRes; with neither, the layout's own hint stays.
		if (!TextUtils.isEmpty(hintText)) {
			et_message.setHint(hintText);
		} else if(hintRes > 0){
			et_message.setHint(hintRes);
		}
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// Returns without doing anything when the fragment is already added or visible, so a
		// repeated show does not add it twice.
		if(isAdded()){
			return;
		}
		if(isVisible()){
			return;
		}
		// Remove and add go in one transaction; commitAllowingStateLoss commits even after the
		// host's state is saved, where commit would throw, but the transaction may be lost if that
		// state is restored.
		FragmentTransaction ft = manager.beginTransaction();
		ft.remove(this);
		ft.add(this, tag);
		ft.commitAllowingStateLoss();
	}

	/**
	 * These package-level setters let the Builder write fields directly; they only store values,
	 * so calls made after the view is built take effect only when the view is built again.
	 */
	static void setBetweenVisible(OperationDialogFragment fragment, VisibleEnum betweenVisible) {
		fragment.betweenVisible = betweenVisible;
	}

	static void setConfirmVisible(OperationDialogFragment fragment, VisibleEnum confirmVisible) {
		fragment.confirmVisible = confirmVisible;
	}

	static void setCancelText(OperationDialogFragment fragment, String cancelText) {
		fragment.cancelText = cancelText;
	}

	static void setBetweenText(OperationDialogFragment fragment, String betweenText) {
		fragment.betweenText = betweenText;
	}

	static void setConfirmText(OperationDialogFragment fragment, String confirmText) {
		fragment.confirmText = confirmText;
	}

	static void setTitleText(OperationDialogFragment fragment, String titleText) {
		fragment.titleText = titleText;
	}

	static void setMessageText(OperationDialogFragment fragment, String messageText) {
		fragment.messageText = messageText;
	}

	static void setSpannedMessage(OperationDialogFragment fragment, CharSequence spannedMessage) {
		fragment.spannedMessage = spannedMessage;
	}

	static void setMessageGravity(OperationDialogFragment fragment, int messageGravity) {
		fragment.messageGravity = messageGravity;
	}

	static void setImageRes(OperationDialogFragment fragment, int imageRes) {
		fragment.imageRes = imageRes;
	}

	static void setMode(OperationDialogFragment fragment, ModeEnum mode) {
		fragment.mode = mode;
	}

	static void setListener(OperationDialogFragment fragment, OperationDialogListener callback) {
		fragment.callback = callback;
	}

	static void setCancelBackground(OperationDialogFragment fragment, int cancelBackground) {
		fragment.cancelBackground = cancelBackground;
	}

	static void setContentBackground(OperationDialogFragment fragment, int contentBackground) {
		fragment.contentBackground = contentBackground;
	}
}
