/*
 * Turns a numeric size string into a short human-readable text with two decimals and a "KB" or
 * "MB" suffix, and extracts a file extension from a path. formatFileSize reads its input as bytes
 * when formatPer is 2 and as kilobytes otherwise. Text that already looks formatted, or that
 * cannot be parsed, is handed back unchanged. Both methods are stateless apart from one shared
 * DecimalFormat.
 */
package cn.talbenia.cytevia.module.materials.music

import android.text.TextUtils
import java.text.DecimalFormat

object FileUtils {
    /**
     * The pattern ".00" prints no leading zero for values below 1 (0.5 gives ".50"), which is why
     * some branches add "0" in front.
     */
    private var decimalFormat = DecimalFormat(".00")

    /**
     * @param fileSize
     * @param formatPer 2：按字节换算 其它：按KB换算
     */
    fun formatFileSize(fileSize: String?, formatPer: Int): String? {
        try {
            // Missing or zero-like input gives an empty string rather than "0KB".
            if (fileSize == null || "" == fileSize || "0" == fileSize || "null" == fileSize) {
                return ""
            } else if (!fileSize.contains(":") && !fileSize.contains("s") && !fileSize.contains("<")
                    && !fileSize.contains("MB") && !fileSize.contains("KB")) {
                // Bytes path, for example "2097152" gives "2.00MB", "524288" gives "0.50MB",
                // "5120" gives "5.00KB" and "512" gives "0.50KB".
                if (formatPer == 2) {
                    val size = (fileSize.toFloat() / 1024f / 1024f).toDouble()
                    if (size < 1) {
                        if (size < 0.01) {
                            val sizeKb = (fileSize.toFloat() / 1024).toDouble()
                            return if (sizeKb < 1) "0" + decimalFormat.format(sizeKb) + "KB" else decimalFormat.format(sizeKb) + "KB"
                        } else {
                            return "0" + decimalFormat.format(size) + "MB"
                        }
                    } else {
                        return decimalFormat.format(size) + "MB"
                    }
                } else {
                    // Kilobytes path, for example "512" gives "0.50MB", "2048" gives "2.00MB" and
                    // "5" stays as "5KB" because it is under 0.01 MB.
                    val sizeFloat = fileSize.toFloat() / 1024f
                    val size = sizeFloat.toDouble()
                    if (size < 1) {
                        if (size < 0.01) {
                            return fileSize + "KB"
                        } else {
                            return "0" + decimalFormat.format(size) + "MB"
                        }
                    } else {
                        // Values above 4 are already in MB. For example, "10485760"
                        // gives 10240, then "10240.00MB".
                        if (size > 4) {
                            val sizeMbFloat = sizeFloat
                            val sizeMb = sizeMbFloat.toDouble()
                            if (sizeMb < 1) {
                                if (sizeMb < 0.01) {
                                    return (sizeMbFloat * 1024f).toString() + "KB"
                                } else {
                                    return "0" + decimalFormat.format(sizeMb) + "MB"
                                }
                            } else {
                                return decimalFormat.format(sizeMb) + "MB"
                            }
                        } else {
                            return decimalFormat.format(size) + "MB"
                        }
                    }
                }
            }
            // Reached only for text containing ":", "s", "<", "MB" or "KB", which is returned as
            // is.
            return fileSize
        } catch (e: Exception) {
            // A non-numeric string makes toFloat throw NumberFormatException, so the caller gets
            // the input back.
            e.printStackTrace()
            return fileSize
        }
    }

    /**
     * Get file extension by path.
     *
     * @param path Path of file.
     * @return File extension or empty if no extension.
     */
    fun getFileExtension(path: String): String {
        if (TextUtils.isEmpty(path)) {
            return ""
        }
        // The file name's last dot is used, so "a.tar.gz" gives ".gz". A dot in a directory name
        // does not count. The dot itself is kept.
        val index = path.lastIndexOf(".")
        // With no dot, index is -1 and never exceeds lastIndexOf("/"), so the result is "". A
        // leading dot counts, so ".bashrc" gives ".bashrc".
        return if (index > path.lastIndexOf("/")) {
            path.substring(index)
        } else ""
    }
}
