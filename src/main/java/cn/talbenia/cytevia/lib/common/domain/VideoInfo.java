/*
 * Describes one video as a serializable record: template id, modification time, duration, pixel
 * size, id, file paths, uri, title and thumbnail path. Every field is private, with plain getters
 * and setters that store and return values unchanged; numeric fields start at 0 and strings at
 * null until set.
 */
package cn.talbenia.cytevia.lib.common.domain;

import java.io.Serializable;

public class VideoInfo implements Serializable {

    /**
     * Reads 0 when never set, so an unset template id cannot be told apart from a real id of 0.
     */
    private int templateId;
    private long modifyTime;
    private int duration;
    /**
     * Width and height are ints here, so callers can compare or scale them without parsing.
     */
    private int width;
    private int height;
    private long id;
    private String path;
    private String transcodePath;//转码地址
    private String uri;
    private String title;
    private String thumbPath;

    /**
     * Fixed stream version id; placing it after the fields has no effect, but changing its value
     * breaks deserialization of stored instances.
     */
    private static final long serialVersionUID = 1L;

    public int getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getPath() {
        return path;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getTitle() {
        return title;
    }

    public String getTranscodePath() {
        return transcodePath;
    }

    public String getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranscodePath(String transcodePath) {
        this.transcodePath = transcodePath;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
