/*
 * Keeps three process-wide lists in static fields: pack audio items, fast-pack captions and pack
 * cover captions. Each getter returns the same list reference its setter stored, without copying,
 * and returns null until that setter has run. Callers therefore share, and can all mutate, one
 * list.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack;

import java.util.ArrayList;

import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo;
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo;

public final class FastPackStore {
    public static final FastPackStore instance = new FastPackStore();

    private static ArrayList<AudioInfo> packItems;
    private static ArrayList<CaptionInfo> fastPacks;
    private static ArrayList<CaptionInfo> packCovers;

    public static ArrayList<AudioInfo> getPackItems() {
        return packItems;
    }

    public static void setPackItems(ArrayList<AudioInfo> items) {
        packItems = items;
    }

    public static ArrayList<CaptionInfo> getFastPacks() {
        return fastPacks;
    }

    public static void setFastPacks(ArrayList<CaptionInfo> packs) {
        fastPacks = packs;
    }

    public static ArrayList<CaptionInfo> getPackCovers() {
        return packCovers;
    }

    public static void setPackCovers(ArrayList<CaptionInfo> covers) {
        packCovers = covers;
    }

    private FastPackStore() {
    }
}
