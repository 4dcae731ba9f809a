/*
 * Wraps the legacy android.hardware.Camera API. It opens a camera by id and picks the widest size
 * whose ratio is exactly 4:3.
 */
package cn.talbenia.cytevia.lib.common.widget

import android.hardware.Camera

object CamParaUtil {
    fun openCamera(cameraId: Int): Camera? {
        var camera: Camera? = null
        // Any exception from Camera.open is swallowed, so a failed open returns null.
        try {
            camera = Camera.open(cameraId)
        } catch (e: Exception) {
        }

        return camera
    }

    fun getBestSize(sizes: List<Camera.Size>): Camera.Size? {
        var result: Camera.Size? = null
        for (size in sizes) {
            val width = size.width
            val height = size.height
            // Example: 640x480 and 1600x1200 both pass and 1600x1200 wins; 1920x1080 never
            // matches, and null comes back if nothing does.
            if (width.toFloat() / height == 4f / 3f) {
                if (result == null) {
                    result = size
                } else {
                    if (width > result.width) {
                        result = size
                    }
                }
            }
        }
        return result
    }
}
