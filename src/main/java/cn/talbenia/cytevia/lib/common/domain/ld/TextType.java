/*
 * Lists text rendering styles, numbered 0 to 6 in declaration order, each paired with a Chinese
 * display name; getValue returns the number and getTheName returns the name.
 */
package cn.talbenia.cytevia.lib.common.domain.ld;

public enum TextType {
    //普通文字
    TEXT(0, "普通文字"),
    // 阴影
    SHADOW(1, "阴影"),
    // 渐变
    GRADIENT(2, "渐变"),
    // 立体
    CUBE(3, "立体"),
    // 描边
    STROKE(4, "描边"),
    // 颤抖
    SHAKE(5, "颤抖"),
    // 贴图字
    CHARTLET(6, "贴图");
    // 定义私有变量
    private final int value;
    private final String theName;


    // 构造函数，枚举类型只能为私有
    private TextType(int mValue, String theName) {
        this.value = mValue;
        this.theName = theName;
    }

    public final String getTheName() {
        return theName;
    }

    public final int getValue() {
        return value;
    }

}
