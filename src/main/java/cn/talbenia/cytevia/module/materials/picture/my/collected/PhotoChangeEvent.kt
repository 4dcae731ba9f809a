package cn.talbenia.cytevia.module.materials.picture.my.collected

import cn.talbenia.cytevia.lib.common.domain.Photo

/**
 * EventBus event: a picture joined (isDelete false) or left (true) the user's favourites.
 */
class PhotoChangeEvent(val photo: Photo?, val isDelete: Boolean)
