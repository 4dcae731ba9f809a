/*
 * Holds one timeline segment, either a video or a picture, with its trim range, its bound audio
 * span and its volume gain. It is Java-serializable, but the captions, thumbnails, listener, clip
 * info and clip object are marked transient, so only the plain values survive serialization.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import android.graphics.Bitmap

import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.ClipInfo

import com.meicam.sdk.NvsVideoClip

import java.io.Serializable

import callback.VoidCallback

/**
 * @Description: 单个视频段实体
 */
data class VideoSegment(

        /**
         * 视频类型 真实视频或图片
         */
        var type: Int,

        /**
         * 视频地址或图片地址
         */
        var path: String?,

        /**
         * 入点
         */
        var trimIn: Long = 0,

        /**
         * 出点
         */
        var trimOut: Long = 0,

        /**
         * 静态图设置的最大时长
         */
        var maxLength: Long = 0,

        /**
         * 绑定该段视频的配音或配乐的开始位置
         */
        var inPoint: Long = 0,

        /**
         * 绑定该段视频的配音或配乐的结束位置
         */
        var outPoint: Long = 0,

        /**
         * 该段视频的 语音识别字幕列表
         */
        @Transient
        var captions: ArrayList<CaptionWrapper>? = null,

        /**
         * 该段视频的缩略图列表
         */
        @Transient
        var videoThumbs: ArrayList<Bitmap>? = null,

        /**
         * 图片的缩略图
         */
        @Transient
        var picThumb: Bitmap? = null,

        /**
         * 提取缩略图完成监听
         */
        @Transient
        var extractFinishListener: VoidCallback? = null,

        /**
         * 是否绑定语音识别字幕
         */
        var hasCaption: Boolean = false,

        @Transient
        var clipInfo: ClipInfo? = null,

        @Transient
        var video: NvsVideoClip? = null,

        var volumeGain: Float = 1f
) : Serializable {

    companion object {
        /**
         * A fixed ID replaces the hash Java would otherwise compute from the class shape, so
         * changing this value stops older serialized segments from being read back.
         */
        private const val serialVersionUID = 1L
    }

    /**
     * This is not clamped. With trimIn 1000 and trimOut 3500 it gives 2500, and it turns negative
     * if trimOut is below trimIn.
     */
    val duration: Long
        get() = trimOut - trimIn

    /**
     * Only a type of exactly 1 counts as a picture.
     */
    val isPic: Boolean
        get() = type == 1
}
