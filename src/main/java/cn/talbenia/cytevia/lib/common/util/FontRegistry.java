/*
 * Keeps a static, process-wide registry of fonts: addFont maps a font family to a Font, and the
 * getters hand out the system and custom font lists themselves rather than copies, so callers
 * share any change to them. The static block creates these collections when the class loads,
 * before any method can run.
 */
package cn.talbenia.cytevia.lib.common.util;

import cn.talbenia.cytevia.lib.common.domain.Font;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FontRegistry {

    private static Map stringMap = new HashMap();
    private static List fontNames = new ArrayList();
    private static List fontFiles = new ArrayList();
    private static List fontUrls = new ArrayList();
    private static List systemFonts;
    private static List customFonts;
    private static List downloadedFonts;
    private static HashMap fontMap;
    private static List fontItems;

    public static void addFont(String fontFamily, Font font) {
        // The first Font stored for a family wins; later ones for the same family are ignored.
        if (!fontMap.containsKey(fontFamily)) {
            fontMap.put(fontFamily, font);
        }
    }

    public static List getSystemFonts() {
        return systemFonts;
    }

    public static List getCustomFonts() {
        return customFonts;
    }

    static
    {
        systemFonts = new ArrayList();
        customFonts = new ArrayList();
        downloadedFonts = new ArrayList();
        fontMap = new HashMap();
        fontItems = new ArrayList();
    }
}
