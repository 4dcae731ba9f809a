// Stand-in for the RichAuth one-click login SDK com.rich.oauth (not served here; a sign-in service):
// UIConfigBuild, the look of the SDK's login page. There is no login page here (see RichAuth), so
// the builder only accepts the settings.
package com.rich.oauth.core;

import android.view.View;

import com.rich.oauth.callback.AuthLoginClickListener;
import com.rich.oauth.callback.AuthPageInListener;
import com.rich.oauth.callback.CheckboxCheckedChangeListener;
import com.rich.oauth.callback.CheckboxUnCheckedClickListener;
import com.rich.oauth.callback.PressBackListener;
import com.rich.oauth.callback.UncheckDialogAuthLoginListener;

public class UIConfigBuild {

    private UIConfigBuild() {
    }

    public static class Builder {
        public Builder setAuthContentView(View view) { return this; }
        public Builder setStatusBar(int color, boolean lightText) { return this; }
        public Builder setFitsSystemWindows(boolean fits) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSize(int size, boolean bold) { return this; }
        public Builder setNumberOffsetX(int offset) { return this; }
        public Builder setNumberOffsetY(int offset) { return this; }
        public Builder setLoginBtnBg(int drawableId) { return this; }
        public Builder setLoginBtnText(String text) { return this; }
        public Builder setLoginBtnTextSize(int size) { return this; }
        public Builder setLoginBtnTextBold(boolean bold) { return this; }
        public Builder setLoginBtnWidth(int width) { return this; }
        public Builder setLoginBtnHight(int height) { return this; }
        public Builder setLoginBtnTextColor(int color) { return this; }
        public Builder setLogBtnOffsetY(int offset) { return this; }
        public Builder setLogBtnMarginLeft(int margin) { return this; }
        public Builder setLogBtnMarginRight(int margin) { return this; }
        public Builder setProtocolSelected(boolean selected) { return this; }
        public Builder setUnCheckWay(int way) { return this; }
        public Builder setCheckTipText(String text) { return this; }
        public Builder setProtocol(String name, String url) { return this; }
        public Builder setSecondProtocol(String name, String url) { return this; }
        public Builder setPrivacyContentText(String text) { return this; }
        public Builder setPrivacyBookSymbol(boolean symbol) { return this; }
        public Builder setPrivacyOffsetY(int offset) { return this; }
        public Builder setPrivacyMarginLeft(int margin) { return this; }
        public Builder setPrivacyMarginRight(int margin) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setPrivacyColor(int protocolColor, int textColor) { return this; }
        public Builder setIsGravityCenter(boolean center) { return this; }
        public Builder setCheckBoxLocation(int location) { return this; }
        public Builder setCheckBoxImageWidth(int width) { return this; }
        public Builder setCheckBoxImageheight(int height) { return this; }
        public Builder setPrivacyNavTextSize(int size) { return this; }
        public Builder setPrivacyNavReturnBackClauseLayoutResID(int layoutId) { return this; }
        public Builder setClauseStatusColor(int color) { return this; }
        public Builder setAutoClosAuthPage(boolean autoClose) { return this; }
        public Builder setAppLanguageType(int type) { return this; }
        public Builder setBottomNavigationHidden(boolean hidden) { return this; }
        public Builder setAuthLoginClickListener(AuthLoginClickListener listener) { return this; }
        public Builder setAuthLoginPageInListener(AuthPageInListener listener) { return this; }
        public Builder setOnCheckboxCheckedChange(CheckboxCheckedChangeListener listener) { return this; }
        public Builder setCheckboxUnCheckedClickListener(CheckboxUnCheckedClickListener listener) { return this; }
        public Builder setUncheckDialogAuthLoginListener(UncheckDialogAuthLoginListener listener) { return this; }
        public Builder setOnPressBackListener(PressBackListener listener) { return this; }

        /**
         * The setters ignore their arguments and build returns an empty object, so none of the
         * listeners given to the Builder (login tap, page in, checkbox, back key, consent dialog)
         * is ever called here; the SDK's builder hands them to its login page.
         */
        public UIConfigBuild build() {
            return new UIConfigBuild();
        }
    }
}
