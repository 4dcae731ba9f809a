package common

import app.common.JsonUtils
import com.google.gson.reflect.TypeToken

/** JSON text to a typed value (generic types kept); null on null input or a parse failure. */
object ParseUtils {
    inline fun <reified T> parse(json: String?): T? = JsonUtils.parse<T>(json, object : TypeToken<T>() {}.type)
}
