/*
 * Lists widget kinds, each pairing an integer code with a Chinese display title that getValue and
 * getTitle return. Codes are not unique: TYPE_TEXT and TYPE_ART_TEXT both carry 101, so a code
 * alone does not identify one constant.
 */
package cn.talbenia.cytevia.lib.common.domain.ld;

public enum LdWidgetType {
    //文本
    TYPE_TEXT(101, "文本"),
    //图片
    TYPE_IMAGE(102, "图片"),
    //二维码
    TYPE_QR_CODE(103, "二维码"),
    //形状
    TYPE_SHAPE(104, "形状"),
    //嵌入框
    TYPE_IMAGE_CONTAINER(105, "嵌入框"),
    //特殊类型1.日期组件
    TYPE_DATE_WIDGET(107, "日期组件"),
    //艺术字
    TYPE_ART_TEXT(101,"艺术字"),
    //视频
    TYPE_VIDEO(118,"视频")
    ;


    // 定义私有变量
    private final int value;
    private final String title;

    // 构造函数，枚举类型只能为私有
    private LdWidgetType(int value, String title) {
        this.value = value;
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    public final int getValue() {
        return value;
    }

}
