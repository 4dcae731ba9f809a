/*
 * Maps each sample category to its numeric category id in the test, pre-release and release
 * environments, and returns the id for the running environment. getCategoryId asks EnvUtils for
 * the environment name on every call rather than caching it.
 */
package cn.talbenia.cytevia.lib.common.constants

import utils.EnvUtils

// 相对比目前需求，每个分类都加对应其他环境的值
// 比如"第一类"H5-表单分类，测试版环境的值是890733 ，预发布值是891482.
enum class SampleCategoryIds(private val testCategoryId: Long, private val preReleaseCategoryId: Long, private val releaseCategoryId: Long) {

    /**
     * Constructor arguments are, in order, the test, pre-release and release ids; several entries
     * repeat one id across all three.
     */
    FIRST_LEVEL_H5(890733L, 891482L, 891482L),
    FIRST_LEVEL_FORM(891425L, 892960L, 892960L),
    FIRST_LEVEL_LP(892481L, 892481L, 892481L),//落地页，本身就是和老版本共用分类
    FIRST_LEVEL_LP_OLD(896630L, 897841L, 897841L),//落地页旧版
    FIRST_LEVEL_LD(891512L, 300L, 300L),  //暂无 300 实际不会出来数据
    FIRST_LEVEL_VIDEO(896442L, 896619L, 896619L),  //h5视频场景二级分类
    FIRST_LEVEL_HD(893938L, 893938L, 893938L),  //h5长图类目，本身就是和老的共用分类
    FIRST_LEVEL_EBOOK(901081L, 901081L, 901081L),  //电子书类目
    //美伢二维码类型本地没数据，假数据传的是一级分类美伢的id
    ART_QR_CODE_CATEGORY(896448L, 896645L, 896645L),
    //视频卡片点赞卡片
    VIDEO_CARD_POINT(896454L, 896708L, 896708L),
    //视频卡片投票卡片
    VIDEO_CARD_FLASH(896453L, 896706L, 896706L),
    //视频相册
    VIDEO_ALBUM(896452L, 899491L, 899491L),
    //视频数字人
    VIDEO_DIGITAL_HUMAN(902138L, 902138L, 902138L),
    /*投票*/
    //h5投票-图片投票
    VOTE_IMAGE(900506L, 900506L, 900506L),
    //h5投票-视频投票
    VOTE_VIDEO(900507L, 900507L, 900507L),
    //h5投票-文本投票
    VOTE_TEXT(900505L, 900505L, 900505L);

    /**
     * Matching is exact string equality, and any other environment name falls through to the
     * release id. For example, FIRST_LEVEL_H5 gives 890733 under cytevia_test and 891482
     * everywhere else.
     */
    fun getCategoryId(): Long {
        val env = EnvUtils.getEnvName()
        return if (env == "cytevia_test") {
            testCategoryId
        } else if (env == "cytevia_pre_release") {
            preReleaseCategoryId
        } else {
            releaseCategoryId
        }
    }
}
