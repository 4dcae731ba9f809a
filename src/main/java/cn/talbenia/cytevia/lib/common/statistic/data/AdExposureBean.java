/*
 * Serializable holder for one ad exposure record (material id, ad slot id, ad id and position),
 * read and written through plain accessors that do no checks.
 */
package cn.talbenia.cytevia.lib.common.statistic.data;

import java.io.Serializable;

/**
 * 广告曝光信息
 */

public class AdExposureBean implements Serializable {

    /**
     * Fixed at -1; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -1;

    // 物料Id
    private int materialId;
    // 广告位ID
    private String positionId;
    // 广告Id
    private String adId;
    // 广告位置
    private int position;

    public String getAdId() {
        return adId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public int getPosition() {
        return position;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
}
