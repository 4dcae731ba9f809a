/*
 * A serializable pair of a path string and a long time value, with a toString for logging.
 */
package cn.talbenia.cytevia.module.materials.video;

import java.io.Serializable;

/**
 * 视频编辑 实体
 */

public class VideoEditInfo implements Serializable {

    /**
     * A fixed id keeps earlier serialized instances readable after edits to the class.
     */
    private static final long serialVersionUID = 1L;

    public String path;
    public long time;

    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
