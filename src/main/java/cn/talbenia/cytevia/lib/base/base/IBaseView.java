/*
 * The operations BaseFragment and BaseWidget implement for showing loading, error and info
 * messages.
 */
package cn.talbenia.cytevia.lib.base.base;

import androidx.annotation.Nullable;

/**
 * 基础View
 */
public interface IBaseView {

    void showLoading();

    void dismissLoading();

    void showError(@Nullable String msg);

    void showInfo(@Nullable String msg);

}
