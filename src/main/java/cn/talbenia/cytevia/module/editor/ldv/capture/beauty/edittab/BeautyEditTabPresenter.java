/*
 * Supplies the tab fragment's data and seek bar layouts: it builds the page and title lists from
 * the beauty_type string array and sets each type's seek bar range, break point and marker.
 * initFragments pairs title i with template type FxParams.getBeautyTemplateType()[i], the same
 * pairing applyBeautyTemplates relies on.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.beauty.edittab;

import static cn.talbenia.cytevia.module.editor.ldv.capture.beauty.edittab.BeautyEditTabFragment.CAPTURA_BEAUTY_TYPE_ENHANCE;
import static cn.talbenia.cytevia.module.editor.ldv.capture.beauty.edittab.BeautyEditTabFragment.CAPTURA_BEAUTY_TYPE_EYEBALL;
import static cn.talbenia.cytevia.module.editor.ldv.capture.beauty.edittab.BeautyEditTabFragment.CAPTURA_BEAUTY_TYPE_SHARPEN;
import static cn.talbenia.cytevia.module.editor.ldv.capture.beauty.edittab.BeautyEditTabFragment.CAPTURA_BEAUTY_TYPE_SKIN;
import static cn.talbenia.cytevia.module.editor.ldv.capture.beauty.edittab.BeautyEditTabFragment.CAPTURA_BEAUTY_TYPE_TONE;

import android.content.Context;

import app.res2.ArrayIds;
import app.res2.ResourceRepository;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.module.editor.ldv.capture.beauty.edit.BeautyEditFragment;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.CompoundFxInfo;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.FxParams;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.IFxInfo;
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.SeekBarView;

import java.util.Arrays;
import java.util.List;

public class BeautyEditTabPresenter extends BasePresenter {
    @Override
    protected ResourceRepository createModel() {
        return new ResourceRepository();
    }

    /**
     * Clears and refills the titles from the array, ignoring a null list; applyBeautyTemplates
     * calls this to restore the full set before removing tabs.
     */
    public void loadTabTitles(Context context, List tabTitles) {
        if (tabTitles == null) {
            return;
        }

        tabTitles.clear();
        tabTitles.addAll(Arrays.asList(context.getResources().getStringArray(ArrayIds.beauty_type)));
    }

    /**
     * Appends to the lists without clearing them; an empty array adds nothing, and each page
     * receives useDefault unchanged.
     */
    public void initFragments(Context context, List fragments, List tabTitles, boolean useDefault) {
        String [] beautyType = context.getResources().getStringArray(ArrayIds.beauty_type);
        if (beautyType.length == 0) {
            return;
        }

        for (int i = 0; i < beautyType.length; i++) {
            fragments.add(BeautyEditFragment.newInstance(FxParams.getBeautyTemplateType()[i], useDefault));
            tabTitles.add(beautyType[i]);
        }
    }

    /**
     * SKIN, EYEBALL and SHARPEN use 0–100 with no marker; TONE uses 0–200 with break and marker at
     * 100, the position of strength 0.
     */
    public void configureSeekBar(int type, SeekBarView seekBar, IFxInfo info) {
        switch (type) {
            case CAPTURA_BEAUTY_TYPE_SKIN:
            case CAPTURA_BEAUTY_TYPE_EYEBALL:
            case CAPTURA_BEAUTY_TYPE_SHARPEN:
                seekBar.setMax(100);
                seekBar.setPointEnable(false);
                seekBar.setBreakProgress(0);
                break;

            case CAPTURA_BEAUTY_TYPE_TONE:
                seekBar.setMax(200);
                seekBar.setPointEnable(true);
                seekBar.setBreakProgress(100);
                seekBar.setPointProgress(100);
                break;

            // ENHANCE starts from the 0–100 layout and switches to the TONE layout for compound
            // nodes, matching the two mappings in the fragment.
            case CAPTURA_BEAUTY_TYPE_ENHANCE:
                seekBar.setMax(100);
                seekBar.setPointEnable(false);
                seekBar.setBreakProgress(0);
                seekBar.setPointProgress(0);
                boolean isCompound = info instanceof CompoundFxInfo;
                if (isCompound) {
                    seekBar.setMax(200);
                    seekBar.setPointEnable(true);
                    seekBar.setBreakProgress(100);
                    seekBar.setPointProgress(100);
                }
                break;
            // Other types leave the bar as it was.
            default:
                break;
        }
    }
}
