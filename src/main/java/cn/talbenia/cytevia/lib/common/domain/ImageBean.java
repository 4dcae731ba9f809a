/*
 * Describes one gallery folder as a Serializable bean: the folder name, how many images it holds
 * and the path of its top image, all set and read through plain accessors.
 */
package cn.talbenia.cytevia.lib.common.domain;

import java.io.Serializable;

/**
 * 图库图片bean
 *
 */
public class ImageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String folderName;
    // 图片数量
    private int imageCounts;
    /**
     * No check ties this path to imageCounts, so a folder can report zero images and still have a
     * path.
     */
    private String topImagePath;

    public String getFolderName() {
        return folderName;
    }

    public int getImageCounts() {
        return imageCounts;
    }

    public String getTopImagePath() {
        return topImagePath;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setImageCounts(int imageCounts) {
        this.imageCounts = imageCounts;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }

}
