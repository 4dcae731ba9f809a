/*
 * Hides the fragment's VIP hint when the VIP purchase dialog reports any result, reaching the
 * private view through the fragment's package accessor.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.beauty.template;

import android.view.View;

import org.json.JSONObject;

import app.callback.json.JsonCallback;

class VipHintCloseCallback implements JsonCallback {

    final BeautyTemplateFragment fragment;

    VipHintCloseCallback(BeautyTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(JSONObject json) {
        BeautyTemplateFragment.getVipHintView(fragment).setVisibility(View.GONE);
    }
}
