package store;

import cn.talbenia.cytevia.lib.common.domain.Photo;

import java.util.List;

/**
 * Hands the shown and the selected media to the preview dialog (PreviewPhotoFragment), which reads
 * them when it opens and clears them when it closes.
 */
public final class PreviewStore {
    public static List<Photo> photos;
    public static List<Photo> selectedPhotos;

    private PreviewStore() {
    }
}
