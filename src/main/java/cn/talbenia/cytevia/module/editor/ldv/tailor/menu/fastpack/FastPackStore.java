package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack;

import java.util.ArrayList;

public final class FastPackStore {
    public static final FastPackStore instance = new FastPackStore();

    /**
     * All three lists are null until set, so the getters can return null.
     */
    private static ArrayList packItems;
    private static ArrayList fastPacks;
    private static ArrayList packCovers;

    public final ArrayList getPackItems() {
        return packItems;
    }

    public final void setPackItems(ArrayList items) {
        packItems = items;
    }

    public final ArrayList getFastPacks() {
        return fastPacks;
    }

    public final void setFastPacks(ArrayList packs) {
        fastPacks = packs;
    }

    public final ArrayList getPackCovers() {
        return packCovers;
    }

    public final void setPackCovers(ArrayList covers) {
        packCovers = covers;
    }

    private FastPackStore() {
    }
}
