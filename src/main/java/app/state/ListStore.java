/*
 * Holds two lists in static fields behind a single instance; getters return null until set, and
 * setters keep the given reference itself, so later changes to that list show through.
 */
package app.state;

import java.util.List;

public final class ListStore {
    private static List mallPreviewPhotos = null;
    private static List localPreviewPhotos = null;

    public static final ListStore instance = new ListStore();

    private ListStore() {
    }

    public final List getLocalPreviewPhotos() {
        return localPreviewPhotos;
    }

    public final List getMallPreviewPhotos() {
        return mallPreviewPhotos;
    }

    public final void setLocalPreviewPhotos(List newList) {
        localPreviewPhotos = newList;
    }

    public final void setMallPreviewPhotos(List newList) {
        mallPreviewPhotos = newList;
    }
}
