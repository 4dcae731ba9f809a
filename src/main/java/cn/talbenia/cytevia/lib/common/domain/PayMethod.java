/*
 * Describes one payment option with an icon, a title and a fixed method type code taken from the
 * constants below.
 */
package cn.talbenia.cytevia.lib.common.domain;

import java.io.Serializable;

public class PayMethod  implements Serializable {
    private static final long serialVersionUID = -1279739424722775444L;

    // 支付方式类型(0.微信 1.支付宝 20.Google)
    public static final int WECHAT = 0;
    public static final int ALIPAY = 1;
    public static final int GOOGLE = 20;


    private int iconId; // 支付方式图标
    private String title; // 支付方式名称
    private int methodType; // 支付方式

    /**
     * Only methodType is set here, and it has no setter, so it cannot change after construction.
     * iconId stays 0 and title stays null until their setters run.
     */
    public PayMethod(int methodType) {// 构造方法
        super();
        this.methodType = methodType;
    }

    public int getIconId() {
        return iconId;
    }

    public int getMethodType() {
        return methodType;
    }

    public String getTitle() {
        return title;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
