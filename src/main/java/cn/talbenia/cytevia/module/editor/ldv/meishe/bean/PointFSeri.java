package cn.talbenia.cytevia.module.editor.ldv.meishe.bean;

import android.graphics.PointF;

import java.io.Serializable;

/** A point that can be saved with a work record (PointF can't). */
public class PointFSeri implements Serializable {
    private static final long serialVersionUID = 1L;

    public float x;
    public float y;

    public PointFSeri(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public PointFSeri(PointF point) {
        this(point == null ? 0 : point.x, point == null ? 0 : point.y);
    }
}
