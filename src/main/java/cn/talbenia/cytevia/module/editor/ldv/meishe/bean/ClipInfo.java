package cn.talbenia.cytevia.module.editor.ldv.meishe.bean;

import java.io.Serializable;

/**
 * The part of a file a timeline clip shows: trim in and out in microseconds of the file; a trim
 * out of -1 means "to the file's end".
 */
public class ClipInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String filePath;
    private long trimIn;
    private long trimOut = -1;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public void changeTrimIn(long trimIn) {
        this.trimIn = trimIn;
    }

    public void changeTrimOut(long trimOut) {
        this.trimOut = trimOut;
    }
}
