/*
 * Describes which of four corners are rounded, with a radius value kept as a string. When read
 * with Gson, each corner flag goes through BooleanTypeAdapter, so the flags accept booleans,
 * numbers or numeric strings, while the radius string is read as is. Writing always emits plain
 * JSON booleans or null.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.Serializable

data class BorderRadius(
        @JsonAdapter(BooleanTypeAdapter::class)
        var lt: Boolean? = false,
        @JsonAdapter(BooleanTypeAdapter::class)
        var rt: Boolean? = false,
        @JsonAdapter(BooleanTypeAdapter::class)
        var lb: Boolean? = false,
        @JsonAdapter(BooleanTypeAdapter::class)
        var rb: Boolean? = false,
        var `val`: String? = ""
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * Reads booleans that may be sent as true/false, as numbers or as numeric strings (> 0 means true).
     */
    class BooleanTypeAdapter : TypeAdapter<Boolean?>() {
        @Throws(IOException::class)
        override fun read(inData: JsonReader): Boolean? {
            return when (inData.peek()) {
                JsonToken.BOOLEAN -> java.lang.Boolean.valueOf(inData.nextBoolean())
                // Non-numeric strings count as zero, so "2" gives true, while "yes" or "" give
                // false.
                JsonToken.STRING -> java.lang.Boolean.valueOf((inData.nextString().toIntOrNull() ?: 0) > 0)
                JsonToken.NUMBER -> java.lang.Boolean.valueOf(inData.nextInt() > 0)
                else -> false
            }
        }

        @Throws(IOException::class)
        override fun write(out: JsonWriter, b: Boolean?) {
            // A null flag is written as JSON null rather than false.
            if (b == null) {
                out.nullValue()
            } else {
                out.value(b)
            }
        }
    }
}
