/*
 * Lists four nine-grid variants with Chinese titles and numeric type codes 53 to 56. setType
 * changes a constant's code for the whole process, because enum constants are singletons.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view;

public enum LdNineBlockType {
    TYPE_NINE_BLOCK_PICTURE("图片九宫格", 53),
    TYPE_NINE_BLOCK_AROUND("围观九宫格", 54),
    TYPE_NINE_BLOCK_TEXT("文字九宫格", 55),
    TYPE_NINE_BLOCK_TOGETHER("拼九宫格", 56);

    private final String title;
    private int type;

    LdNineBlockType(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
