package cn.talbenia.cytevia.module.editor.ldv.meishe.util

import android.content.Context
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.ClipInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.TimelineData
import com.meicam.effect.sdk.NvsEffectSdkContext
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoClip
import com.meicam.sdk.NvsVideoResolution
import com.meicam.sdk.NvsVideoTrack

/**
 * Starts the Meishe engine with the app's licence file and builds the editor's timelines from
 * clip infos. The licence is checked as given: an unaccepted licence leaves the engine unlicensed.
 */
object MeisheLicenseLoader {
    /** Whether the engine accepted the licence file; set by setLicense. */
    @JvmStatic
    var licensed = false
        private set

    @JvmStatic
    fun setLicense(context: Context, licensePath: String) {
        licensed = NvsStreamingContext.verifySdkLicenseFile(context, licensePath)
    }

    /** Starts the streaming and the effect engines (once) and gives the streaming context. */
    @JvmStatic
    fun loadLicense(context: Context, licensePath: String): NvsStreamingContext {
        NvsEffectSdkContext.getInstance() ?: NvsEffectSdkContext.init(context, licensePath, 0)
        return NvsStreamingContext.getInstance() ?: NvsStreamingContext.init(context, licensePath, 0)
    }

    /** A timeline at the open edit's resolution (1080 x 1920 when none is set). */
    @JvmStatic
    fun createPureTimeline(): NvsTimeline {
        val res = TimelineData.instance().videoResolution ?: NvsVideoResolution().apply {
            imageWidth = 1080
            imageHeight = 1920
        }
        return MeisheUtils.getStreamingContext().createTimeline(res)
    }

    /** Appends the clip's part of its file to the track; with trim false (or no trim out) the whole file. */
    @JvmStatic
    fun appendClip(track: NvsVideoTrack, clipInfo: ClipInfo?, trim: Boolean, videoRes: NvsVideoResolution?): NvsVideoClip? {
        clipInfo ?: return null
        return if (trim && clipInfo.trimOut > clipInfo.trimIn) {
            track.appendClip(clipInfo.filePath, clipInfo.trimIn, clipInfo.trimOut)
        } else {
            track.appendClip(clipInfo.filePath)
        }
    }

    /** Inserts the clip's part of its file at the index of the track. */
    @JvmStatic
    fun buildVideoClip(track: NvsVideoTrack, clipInfo: ClipInfo?, index: Int): NvsVideoClip? {
        clipInfo ?: return null
        return if (clipInfo.trimOut > clipInfo.trimIn) {
            track.insertClip(clipInfo.filePath, clipInfo.trimIn, clipInfo.trimOut, index)
        } else {
            track.insertClip(clipInfo.filePath, index)
        }
    }

    @JvmStatic
    fun releaseTimeline(timeline: NvsTimeline?) {
        timeline ?: return
        NvsStreamingContext.getInstance()?.removeTimeline(timeline)
    }
}
