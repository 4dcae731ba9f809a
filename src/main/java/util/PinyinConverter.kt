/*
 * Converts single characters to lowercase, toneless pinyin and checks whether a word is made only
 * of Latin letters.
 */
package util

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

object PinyinConverter {

    private val outputFormat = HanyuPinyinOutputFormat().apply {
        this.caseType = HanyuPinyinCaseType.LOWERCASE
        this.toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    fun isEnglishWord(word: String): Boolean {
        // Apostrophes count as word characters, and an empty string never matches because the
        // pattern needs at least one character.
        return "[a-zA-Z']+".toRegex().matches(word)
    }

    fun toPinyin(c: Char): String {
        val pinyinArr = PinyinHelper.toHanyuPinyinStringArray(c, outputFormat)
        return if (pinyinArr.isNullOrEmpty()) {
            c.toString()
        } else {
            // For a character with several readings only the first is used. A character with no
            // pinyin, or a null result, is returned unchanged.
            pinyinArr[0]
        }
    }
}
