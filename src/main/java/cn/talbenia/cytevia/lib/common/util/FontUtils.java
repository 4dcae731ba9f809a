/*
 * Font helpers: they download full or subset font files into the app's font or download directory,
 * look those files up again by family name, and apply them to a TextView. A shared, growing list
 * of unsupported family names links the apply methods to isFontSupported. The list is seeded at
 * class load and extended whenever building a typeface fails. parseFontList copies server fields
 * onto the path, size and price fields that the download methods read. So parsing must run before
 * downloading.
 */
package cn.talbenia.cytevia.lib.common.util;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import cn.talbenia.cytevia.lib.common.domain.Font;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.UrlConfig;

import app.common.IoUtils;
import app.common.JsonUtils;
import config.AppPaths;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字体工具类
 */
public abstract class FontUtils {

    /**
     * 所有不支持字体
     */
    private static ArrayList<String> unsupportedFonts = new ArrayList<>();

    static {
        // The list is seeded once when the class loads. addUnsupportedFont extends it at runtime,
        // and isFontSupported and the apply methods read it.
        unsupportedFonts.addAll(Arrays.asList("F_TX3xAS", "Aa青葱体", "F_leUsbb", "F_XxdhiW", "F_p8D4Sb", "F_CEFMne",
                "F_aYSSpy", "F_DxKVso", "F_T103Fz", "F_H14rE6", "F_0v7P5i", "F_6LR2yp",
                "F_B17VUV", "F_vsCZ7k", "F_NPF8y8", "F_tjkg7m", "F_8mXtYR", "F_NmSBwg",
                "F_YoIcYp", "F_8MIZYw", "F_5YSI0D", "F_R70CRU", "F_xrHvtN", "F_x6VUnO",
                "F_22nxjF", "kQ1fYP", "F_oMH2kX", "F_Gp5FL6", "F_NPdIxl", "F_AOEDEo",
                "F_Ndf9jW", "F_99D88m", "F_L3k21b", "F_CnyB1W", "F_6KiyBe", "F_rBB61z",
                "yojKLg", "F_lwZdCz", "F_BWWrmP", "F_Qn0Cow", "F_juzziI", "F_UnwTWS",
                "F_qF0JQo", "F_HqAdM6", "F_QTzjEF", "F_to6Fs0", "F_1KSRe8", "F_3R2Cpr",
                "F_drSPW4", "F_7BiuQo", "F_QXiej3", "F_Zj6yFU", "F_8i6uxf", "F_sN86Ku"));
    }

    /**
     * 预览字体的默认提示文字
     */
    private static String textPrefix = "提词蛙prompterABC";

    /**
     * 添加不支持字体
     */
    public static void addUnsupportedFont(String fontFamily) {
        // The contains check keeps each family name in the list only once. It is a linear scan
        // over the ArrayList.
        if (!unsupportedFonts.contains(fontFamily)) {
            unsupportedFonts.add(fontFamily);
        }
    }

    /**
     * 获取授权版ttf字体文件
     */
    public static void downloadAuthedFont(Font font, HttpManager.DownloadListener downloadListener) {
        // Prefers the authorized ttf and falls back to woff. The file is saved as fontDir + family
        // + suffix, which is the name findFontFileInDir looks for. Only a null path reports
        // failure; an empty string is still handed to the downloader.
        String path = font.getAuthedttf_path();
        String suffix = ".ttf";
        if (path == null) {
            path = font.getWoff_path();
            suffix = ".woff";
        }
        if (path == null) {
            downloadListener.onFailure();
        } else {
            HttpManager.downloadFile(path, AppPaths.fontDir, font.getFont_family() + suffix, downloadListener);
        }
    }

    /**
     * "woff" selects the woff path. Any other value, null included, takes the ttf branch.
     */
    public static void downloadFontByType(Font font, String type, HttpManager.DownloadListener downloadListener) {
        String path;
        String suffix;
        if ("woff".equals(type)) {
            path = font.getWoff_path();
            suffix = ".woff";
        } else {
            path = font.getAuthedttf_path();
            // An empty or null authorized path falls back to the preview ttf path. So this branch
            // reports failure only when both paths are missing.
            if (TextUtils.isEmpty(path)) {
                path = font.getPttf_path();
            }
            suffix = ".ttf";
        }
        if (path == null) {
            downloadListener.onFailure();
        } else {
            HttpManager.downloadFile(path, AppPaths.fontDir, font.getFont_family() + suffix, downloadListener);
        }
    }

    /**
     * Requests a subset ttf from the font server whose glyphs cover only the preview prefix plus
     * the font's name. It is saved in downloadDir under family + ".ttf", where getPreviewFontFile
     * finds it.
     */
    public static void downloadPreviewFont(Font font, HttpManager.DownloadListener downloadListener) {
        try {
            String url = UrlConfig.fontUrl + font.getFont_family() + ".ttf?text=" + URLEncoder.encode(textPrefix + font.getName(), "UTF-8");
            if (url == null) {
                if (downloadListener != null) {
                    downloadListener.onFailure();
                }
            } else {
                HttpManager.downloadFile(url, AppPaths.downloadDir, font.getFont_family() + ".ttf", downloadListener);
            }
        } catch (Exception e) {
            // An exception thrown while building the URL, such as a null font, is only printed.
            // The listener is not called in that case.
            e.printStackTrace();
        }
    }

    /**
     * Same as downloadPreviewFont, but takes the family and display name directly instead of a
     * Font.
     */
    public static void downloadPreviewFontByName(String fontFamily, String fontName, HttpManager.DownloadListener downloadListener) {
        try {
            String url = UrlConfig.fontUrl + fontFamily + ".ttf?text=" + URLEncoder.encode(textPrefix + fontName, "UTF-8");
            if (url == null) {
                if (downloadListener != null) {
                    downloadListener.onFailure();
                }
            } else {
                HttpManager.downloadFile(url, AppPaths.downloadDir, fontFamily + ".ttf", downloadListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a ttf subset for arbitrary text. The file name adds text.hashCode() and the current
     * time in milliseconds, so every call writes a new file. The findXxxInDir lookups, which
     * expect exactly family + extension, will not match it.
     */
    public static void downloadTtfFontByText(String fontFamily, String text, HttpManager.DownloadListener downloadListener) {
        try {
            String url = UrlConfig.fontUrl + fontFamily + ".ttf?text=" + URLEncoder.encode(text, "UTF-8");
            if (url == null) {
                if (downloadListener != null) {
                    downloadListener.onFailure();
                }
            } else {
                HttpManager.downloadFile(url, AppPaths.downloadDir, fontFamily + text.hashCode() + System.currentTimeMillis() + ".ttf", downloadListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Woff counterpart of downloadTtfFontByText, with the same unique file naming.
     */
    public static void downloadWoffFontByText(String fontFamily, String text, HttpManager.DownloadListener downloadListener) {
        try {
            String url = UrlConfig.fontUrl + fontFamily + ".woff?text=" + URLEncoder.encode(text, "UTF-8");
            if (url == null) {
                if (downloadListener != null) {
                    downloadListener.onFailure();
                }
            } else {
                HttpManager.downloadFile(url, AppPaths.downloadDir, fontFamily + text.hashCode() + System.currentTimeMillis() + ".woff", downloadListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断字体文件是否存在
     */
    public static boolean hasFontFile(String fontFamily) {
        // True when fontDir holds either a .woff or a .ttf file for the family.
        return getFontFile(fontFamily) != null;
    }

    /**
     * 判断文件的字节大小
     */
    public static long getFileSize(File file) {
        // Size comes from FileInputStream.available(), an int, so it is capped at
        // Integer.MAX_VALUE. A missing file, or a failure to open it, yields 0.
        long filesize = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                filesize = fis.available();
            } catch (Exception e) {
            } finally {
                IoUtils.closeQuietly(fis);
            }
        }
        return filesize;
    }

    /**
     * 获取字体文件
     */
    public static File getFontFile(String fontFamily) {
        return findFontFileInDir(AppPaths.fontDir, fontFamily);
    }

    /**
     * 在指定文件夹下查询字体
     */
    private static File findFontFileInDir(String dir, String fontFamily) {
        // The path is plain concatenation, so dir must already end with a separator. The .woff
        // file is checked before the .ttf, so when both exist the woff wins.
        File file = null;
        String filePath = dir + fontFamily + ".woff";
        file = new File(filePath);
        if (file.exists()) {
            return file;
        } else {
            filePath = dir + fontFamily + ".ttf";
            file = new File(filePath);
            if (file.exists()) {
                return file;
            } else {
                return null;
            }
        }
    }

    /**
     * 获取预览字体文件
     */
    public static File getPreviewFontFile(String fontFamily) {
        return findFontFileInDir(AppPaths.downloadDir, fontFamily);
    }

    /**
     * Looks only for family + ".ttf" in fontDir and ignores any woff.
     */
    public static File getTtfFile(String fontFamily) {
        return findTtfInDir(AppPaths.fontDir, fontFamily);
    }

    private static File findTtfInDir(String dir, String fontFamily) {
        File file = null;
        String filePath = dir + fontFamily + ".ttf";
        file = new File(filePath);
        if (file.exists()) {
            return file;
        } else {
            return null;
        }
    }

    /**
     * Looks only for family + ".woff" in fontDir.
     */
    public static File getWoffFile(String fontFamily) {
        return findWoffInDir(AppPaths.fontDir, fontFamily);
    }

    private static File findWoffInDir(String dir, String fontFamily) {
        File file = null;
        String filePath = dir + fontFamily + ".woff";
        file = new File(filePath);
        if (file.exists()) {
            return file;
        } else {
            return null;
        }
    }

    /**
     * 判断字体是否不在不支持的字体列表里面
     */
    public static boolean isFontSupported(String fontFamily) {
        // A name not in the list, including null, counts as supported.
        return !unsupportedFonts.contains(fontFamily);
    }

    public static boolean hasTtfFile(String fontFamily) {
        return getTtfFile(fontFamily) != null;
    }

    public static boolean hasWoffFile(String fontFamily) {
        return getWoffFile(fontFamily) != null;
    }

    /**
     * Deserializes with an anonymous TypeToken and returns null unchanged when parsing yields
     * null. Each camelCase value is copied onto its snake_case field only when it is non-empty or
     * positive, so blanks never overwrite existing values. For example, a companyPrice of 30 sets
     * business_price to 30, while 0 leaves it alone.
     */
    public static List<Font> parseFontList(String jsonFont) {
        List<Font> baseFonts = (List<Font>) JsonUtils.fromJsonType(jsonFont, new TypeToken<List<Font>>() {
        }.getType());
        if (baseFonts == null) {
            return baseFonts;
        }
        for (Font baseFont : baseFonts) {
            if (baseFont.getCompanyPrice() > 0) {
                baseFont.setBusiness_price(baseFont.getCompanyPrice());
            }
            if (!TextUtils.isEmpty(baseFont.getTtfPath())) {
                baseFont.setAuthedttf_path(baseFont.getTtfPath());
            }
            if (!TextUtils.isEmpty(baseFont.getWoffPath())) {
                baseFont.setWoff_path(baseFont.getWoffPath());
            }
            if (!TextUtils.isEmpty(baseFont.getPreTtfPath())) {
                baseFont.setPttf_path(baseFont.getPreTtfPath());
            }
            if (!TextUtils.isEmpty(baseFont.getPreWoffPath())) {
                baseFont.setPwoff_path(baseFont.getPreWoffPath());
            }
            if (!TextUtils.isEmpty(baseFont.getFont_family())) {
                baseFont.setFont_family(baseFont.getFont_family());
            }
            if (!TextUtils.isEmpty(baseFont.getPreviewText())) {
                baseFont.setPreview_text(baseFont.getPreviewText());
            }
            if (baseFont.getTtfSize() > 0) {
                baseFont.setTtf_size(baseFont.getTtfSize());
            }
            if (baseFont.getWoffSize() > 0) {
                baseFont.setWoff_size(baseFont.getWoffSize());
            }
            if (baseFont.getSimpleSize() > 0) {
                baseFont.setSimple_size(baseFont.getSimpleSize());
            }
        }
        return baseFonts;
    }

    /**
     * Synchronized on the class, so this method and applyFontFamily never run at once. If
     * Typeface.createFromFile throws any Throwable, the family is recorded as unsupported. Later
     * calls for that family then skip straight to Typeface.DEFAULT without reading the file.
     */
    public static synchronized void applyFontFile(TextView textView, File fontFile, Font font) {
        try {
            if (isFontSupported(font.getFont_family())) {
                textView.setTypeface(Typeface.createFromFile(fontFile));
            } else {
                textView.setTypeface(Typeface.DEFAULT);
            }
        } catch (Throwable e) {
            addUnsupportedFont(font.getFont_family());
            textView.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Same as applyFontFile, but keyed by a family name instead of a Font.
     */
    public static synchronized void applyFontFamily(TextView textView, File fontFile, String fontFamily) {
        try {
            if (isFontSupported(fontFamily)) {
                textView.setTypeface(Typeface.createFromFile(fontFile));
            } else {
                textView.setTypeface(Typeface.DEFAULT);
            }
        } catch (Throwable e) {
            addUnsupportedFont(fontFamily);
            textView.setTypeface(Typeface.DEFAULT);
        }
    }
}
