/*
 * Account fragment that inflates its own layout and pairs it with a new ShanYanLoginPresenter from
 * createPresenter. It also declares itself a View.OnClickListener.
 */
package cn.talbenia.cytevia.lib.common.login.shanyan;

import android.view.View;

import cn.talbenia.cytevia.lib.common.login.base.BaseAccountFragment;

import app.dialog.ShanYanLoginPresenter;

import app.resource.LayoutRes;

public final class ShanYanLoginFragment extends BaseAccountFragment<ShanYanLoginPresenter> implements View.OnClickListener {

	@Override
	protected int getRootView() {
		return LayoutRes.fragment_shan_yan_login;
	}

	@Override
	protected void setListener() {
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected ShanYanLoginPresenter createPresenter() {
		return new ShanYanLoginPresenter();
	}
}
