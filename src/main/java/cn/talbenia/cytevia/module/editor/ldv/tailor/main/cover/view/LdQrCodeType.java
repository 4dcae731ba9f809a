/*
 * Lists QR code content kinds, each with an integer value from 0 (unknown) to 6 and a Chinese
 * display title, such as work, link, map, card, text or official account.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view;

public enum LdQrCodeType {
    TYPE_UNKNOWN(0, "未知"),
    TYPE_WORK(1, "我的作品"),
    TYPE_LINK(2, "链接"),
    TYPE_MAP(3, "地图"),
    TYPE_CARD(4, "名片"),
    TYPE_TEXT(5, "文本"),
    TYPE_WECHAT_OFFICIAL_ACCOUNT(6, "公众号");

    private final int value;
    private final String title;

    LdQrCodeType(int value, String title) {
        this.value = value;
        this.title = title;
    }

    public final int getValue() {
        return value;
    }

    public final String getTitle() {
        return title;
    }
}
