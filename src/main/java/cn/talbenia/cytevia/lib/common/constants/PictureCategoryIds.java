/*
 * Lists picture-related category ids, each given as three longs in constructor order: test,
 * pre-release and release.
 */
package cn.talbenia.cytevia.lib.common.constants;

/**
 * 图片类型id
 *
 */
public enum PictureCategoryIds {

    MALL_PICTURE_CATEGORY_ID(774, 774, 774),//商城图片库的类型id
    MALL_PICTURE_CATEGORY_ID_SEARCH(890103, 897978, 897978),//商城图片库的检索的类型id
    SHAPE_CATEGORY_ID(776, 776, 776),//形状库的类型id
    SHAPE_CATEGORY_ID_SEARCH(891523, 893822, 893822),//形状库搜索的类型id
    LIGHT_DESIGN_CATEGORY_ID(775, 775, 775),//轻设计库的类型id
    LIGHT_DESIGN_BG_ID(809, 809, 809),
    VIDEO_CATEGORY_GIF_ID(894050, 895888, 895888),//视频分类gif的默认id
    VIDEO_CATEGORY_TIE_ZHI_ID(894046, 895862, 895862),//视频分类贴纸的默认id
    EDITOR_MENU_BACKGROUND_CATEGORY_ID(890105, 889998, 889998),//编辑器背景图的分类id
    PICTURE_DYNAMIC_EFFECT_CATEGORY_ID(900697, 900697, 900697),//动态效果的分类id
    PICTURE_KINETIC_EFFECT_CATEGORY_ID(901488, 901488, 901488);//动势效果的分类id

    private final long testCategoryId;
    private final long preReleaseCategoryId;
    private final long releaseCategoryId;

    PictureCategoryIds(long testCategoryId, long preReleaseCategoryId, long releaseCategoryId) {
        this.testCategoryId = testCategoryId;
        this.preReleaseCategoryId = preReleaseCategoryId;
        this.releaseCategoryId = releaseCategoryId;
    }

    /**
     * Always returns the release id, whichever environment the app runs in. For example,
     * MALL_PICTURE_CATEGORY_ID_SEARCH yields 897978 rather than its test value 890103. Entries
     * whose three values are equal, such as SHAPE_CATEGORY_ID at 776, give the same result either
     * way.
     */
    public long getCategoryId() {
        return releaseCategoryId;
    }
}
