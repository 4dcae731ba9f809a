/*
 * Sorts photos newest first: a larger modification time compares as smaller, and equal times
 * return 0.
 */
package app.image

import cn.talbenia.cytevia.lib.common.domain.Photo
import java.util.Comparator

/**
 * 和修改时间是反的，修改时间大当作小的秒杀
 */
class PhotoModifiedTimeComparator : Comparator<Photo> {

    override fun compare(photo1: Photo, photo2: Photo): Int {
        return if (photo1.modifieTime == photo2.modifieTime)
            0 else if (photo1.modifieTime < photo2.modifieTime) 1 else -1
    }

}
