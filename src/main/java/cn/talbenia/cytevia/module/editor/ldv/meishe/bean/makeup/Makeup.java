/*
 * Carries a makeup package's material data: uuid, version, minimum SDK version, aspect ratios,
 * cover, names and package link. With it go where the package was unpacked, its effect parameters,
 * its default strengths and its list position. Every field has a plain getter and setter with no
 * checks. The download flag is cached. updateDownloadStatus() derives it from assetsDirectory, so
 * that path must be set first, and setDownload() can override the flag until the next recompute.
 */
package cn.talbenia.cytevia.module.editor.ldv.meishe.bean.makeup;

import java.io.File;

/** A makeup package of the camera: its material data, where it is unpacked and the strengths the user chose (percent). */
public class Makeup {
    private String uuid;
    private String version;
    private String minSdkVersion;
    private String supportedAspectRatio;
    private String cover;
    private String name;
    private String nameEnglish;
    private boolean isMemberFreeFlag;
    private String assetsDirectory;
    private String packageUrl;
    /**
     * Null until set, unlike the lists inside MakeupParamContent, which start empty.
     */
    private MakeupParamContent effectContent;
    /**
     * Integer rather than int, so an absent value stays null, and unboxing it then throws
     * NullPointerException.
     */
    private Integer defaultIntensity;
    private Integer defaultFilterIntensity;
    /**
     * Starts false and changes only through updateDownloadStatus() or setDownload().
     */
    private boolean isDownload;
    private int position;

    /** Downloaded when its unpacked folder exists and holds files. */
    public void updateDownloadStatus() {
        // With no folder recorded the package counts as not downloaded, and the disk is not
        // touched.
        if (assetsDirectory == null) {
            isDownload = false;
            return;
        }
        // File.list() gives null when the path is not a readable directory and an empty array for
        // an empty one. Both leave isDownload false, so only a folder with at least one entry
        // counts.
        String[] files = new File(assetsDirectory).list();
        isDownload = files != null && files.length > 0;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMinSdkVersion() {
        return minSdkVersion;
    }

    public void setMinSdkVersion(String minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    public String getSupportedAspectRatio() {
        return supportedAspectRatio;
    }

    public void setSupportedAspectRatio(String supportedAspectRatio) {
        this.supportedAspectRatio = supportedAspectRatio;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEnglish() {
        return nameEnglish;
    }

    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }

    public boolean isMemberFreeFlag() {
        return isMemberFreeFlag;
    }

    public void setMemberFreeFlag(boolean memberFreeFlag) {
        isMemberFreeFlag = memberFreeFlag;
    }

    public String getAssetsDirectory() {
        return assetsDirectory;
    }

    public void setAssetsDirectory(String assetsDirectory) {
        this.assetsDirectory = assetsDirectory;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public MakeupParamContent getEffectContent() {
        return effectContent;
    }

    public void setEffectContent(MakeupParamContent effectContent) {
        this.effectContent = effectContent;
    }

    public Integer getDefaultIntensity() {
        return defaultIntensity;
    }

    public void setDefaultIntensity(Integer defaultIntensity) {
        this.defaultIntensity = defaultIntensity;
    }

    public Integer getDefaultFilterIntensity() {
        return defaultFilterIntensity;
    }

    public void setDefaultFilterIntensity(Integer defaultFilterIntensity) {
        this.defaultFilterIntensity = defaultFilterIntensity;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
