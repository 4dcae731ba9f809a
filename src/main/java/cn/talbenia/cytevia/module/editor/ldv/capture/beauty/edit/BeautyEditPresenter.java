/*
 * Presenter for the beauty edit fragment; its only work is supplying a new ResourceRepository as
 * its model.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.beauty.edit;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;

import app.res2.ResourceRepository;

public class BeautyEditPresenter extends BasePresenter
{
    @Override
    protected ResourceRepository createModel()
    {
        return new ResourceRepository();
    }
}
