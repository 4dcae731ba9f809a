/*
 * Holds a camera beauty template's material data: its id, names in two languages, cover and
 * package links, and the member-free and bundled-asset flags. Beside these it keeps state the
 * camera changes at run time, namely the download status and progress, the list position and the
 * template type. A template may also carry a Makeup, which is set after loading. Only the run-time
 * fields and the names have setters, while the id, links, flags and progress are read-only here.
 */
package cn.talbenia.cytevia.module.editor.ldv.meishe.bean.beauty;

import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.makeup.Makeup;

/**
 * A beauty template of the camera (material-center element). Download status: 0 not downloaded,
 * 1 downloading, 2 ready, 3 failed.
 */
public class BeautyTemplateInfo {
    /**
     * BeautyTemplate_Custom is the only constant.
     */
    public enum BeautyTemplateType {
        BeautyTemplate_Custom
    }

    private String id;
    private String displayName;
    private String displayNamezhCN;
    private String coverUrl;
    private String packageUrl;
    private boolean isMemberFreeFlag;
    private boolean isAssets;
    /**
     * A plain int with no range check, so a value outside 0..3 is kept as given; it starts at 0.
     */
    private int downloadStatus;
    private int downloadProgress;
    private int position;
    /**
     * Null until setTemplateType() is called.
     */
    private BeautyTemplateType templateType;
    /**
     * Null until setMakeup() is called.
     */
    private Makeup makeup;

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

    /**
     * The setter spells ZhCn while the field and getter spell zhCN; both touch displayNamezhCN.
     */
    public void setDisplayNameZhCn(String displayNamezhCN) {
        this.displayNamezhCN = displayNamezhCN;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public boolean isMemberFreeFlag() {
        return isMemberFreeFlag;
    }

    public boolean isAssets() {
        return isAssets;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public BeautyTemplateType getTemplateType() {
        return templateType;
    }

    public void setTemplateType(BeautyTemplateType templateType) {
        this.templateType = templateType;
    }

    public Makeup getMakeup() {
        return makeup;
    }

    public void setMakeup(Makeup makeup) {
        this.makeup = makeup;
    }
}
