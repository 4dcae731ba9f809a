/*
 * Describes one camera filter from the material center and keeps what the user did with it. The
 * identity and links have no setters here. Strength, default strength, slider progress and list
 * position are set by the camera as the user works. isDownload is a cached flag:
 * updateDownloadStatus() recomputes it from disk, while setDownload() overwrites it directly, so
 * the two can disagree until the next recompute.
 */
package cn.talbenia.cytevia.module.editor.ldv.meishe.bean.filter;

import java.io.File;

import cn.talbenia.cytevia.module.editor.ldv.meishe.util.AssetPathUtils;

/**
 * A camera filter (material-center element) and what the user set on it: strength (0..1),
 * slider progress and list position.
 */
public class EffectInfo {
    private String id;
    private String displayName;
    private String displayNamezhCN;
    private String coverUrl;
    private String zipUrl;
    private int kind;
    private int isAdjusted;
    private float defaultFilterIntensity;
    /**
     * The current value, which defaultStrength can restore; nothing here links the two or clamps
     * either one to 0..1.
     */
    private float strength;
    private float defaultStrength;
    private int position;
    /**
     * Slider progress is kept apart from strength, and the class does not convert between them.
     */
    private int progress;
    private boolean isDownload;

    /** Downloaded when the filter's unpacked folder exists. */
    public void updateDownloadStatus() {
        // Looks for a folder named after the id inside the filter folder (type 2), and
        // getPathByType also creates that parent folder if it is missing. A null id, a missing
        // entry or a plain file of that name all give false. For example, id "abc" counts as
        // downloaded only if rootDir + "asset/2/abc" is a directory.
        isDownload = id != null && new File(AssetPathUtils.getPathByType(2), id).isDirectory();
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayNamezhCN() {
        return displayNamezhCN;
    }

    public void setDisplayNamezhCN(String displayNamezhCN) {
        this.displayNamezhCN = displayNamezhCN;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public int getKind() {
        return kind;
    }

    public int getIsAdjusted() {
        return isAdjusted;
    }

    public float getDefaultFilterIntensity() {
        return defaultFilterIntensity;
    }

    public float getStrength() {
        return strength;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public float getDefaultStrength() {
        return defaultStrength;
    }

    public void setDefaultStrength(float defaultStrength) {
        this.defaultStrength = defaultStrength;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }
}
