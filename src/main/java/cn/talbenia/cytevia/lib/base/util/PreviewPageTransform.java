package cn.talbenia.cytevia.lib.base.util;

import cn.talbenia.cytevia.lib.base.base.EqxBasePageTransform;

/**
 * Preview pager pages: the centred page at full size, its neighbours shrunk to 90%.
 */
public class PreviewPageTransform extends EqxBasePageTransform {
    public PreviewPageTransform() {
        super(1f, 0.9f);
    }
}
