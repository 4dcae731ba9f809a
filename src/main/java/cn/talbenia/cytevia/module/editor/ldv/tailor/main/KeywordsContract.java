/*
 * Declares the callbacks a keyword view receives for generated keywords, frame-image upload
 * results and errors. generateKeywordsFail routes to showKeywordsError with a null message.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

public interface KeywordsContract extends IBaseView {
    void showGeneratedKeywords(String keywords, String source);

    void onFrameImageUploadFailed();

    void showKeywordsError(String msg);

    void onFrameImageUploaded(String imageUrl, long mattingId);

    /** Keyword generation failed without a message. */
    default void generateKeywordsFail() {
        KeywordsDefaults.generateKeywordsFail(this, null, 1, null);
    }

    abstract class KeywordsDefaults {
        public static void generateKeywordsFail(KeywordsContract view, String msg, int mask, Object extra) {
            if (extra != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: generateKeywordsFail");
            }
            // Bit 0 of mask marks msg as defaulted, so the caller's value is replaced by null; the
            // only shown caller passes mask 1.
            if ((mask & 0x1) != 0) msg = null;
            view.showKeywordsError(msg);
        }
    }
}
