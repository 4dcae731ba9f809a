/*
 * Reads the distribution channel afresh on each access, returning ChannelReader's non-empty result
 * or a fixed default otherwise.
 */
package channel

import android.text.TextUtils
import app.common.Logger
import app.common.AppContext
import reader.ChannelReader

/**
 * Channel 渠道封装类
 */
object ChannelHelper {
    private const val DEFAULT_CHANNEL = "eqx"
    private const val WALLE_CHANNEL = "WalleChannel"
    val channel: String
        get() {
            try {
                val readChannel = ChannelReader.readChannel(AppContext.getApplication())
                if (!TextUtils.isEmpty(readChannel)) {
                    Logger.debugTagged(WALLE_CHANNEL, readChannel)
                    return readChannel
                }
            } catch (e: Exception) {
                // A failed read is only logged, so callers get the default instead of an
                // exception.
                Logger.errorThrowable(e)
            }
            return DEFAULT_CHANNEL
        }
}
