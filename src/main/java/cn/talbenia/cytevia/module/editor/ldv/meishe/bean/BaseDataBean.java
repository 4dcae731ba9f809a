/*
 * Holds one element of a server material list. It has getters only and no setters or logic, so
 * every field is filled from outside this class. The type parameter T fixes the class of infoJson,
 * so each material kind brings its own payload type.
 */
package cn.talbenia.cytevia.module.editor.ldv.meishe.bean;

/**
 * One element of a material-center list ("data.elements"), as the server sends it; the
 * type-specific part comes in infoJson.
 */
public class BaseDataBean<T> {
    private String id;
    private int version;
    private String minAppVersion;
    private int supportedAspectRatio;
    private String displayName;
    private String displayNamezhCN;
    private String coverUrl;
    private String packageUrl;
    /**
     * Read through isMemberFreeFlag(), a getter with the same name as the field.
     */
    private boolean isMemberFreeFlag;
    /**
     * Typed by T, so the element's infoJson object maps onto the payload class chosen by the user
     * of this bean.
     */
    private T infoJson;

    public String getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public String getMinAppVersion() {
        return minAppVersion;
    }

    public int getSupportedAspectRatio() {
        return supportedAspectRatio;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayNamezhCN() {
        return displayNamezhCN;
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

    public T getInfoJson() {
        return infoJson;
    }
}
