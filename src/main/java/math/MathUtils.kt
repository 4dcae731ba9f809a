package math

object MathUtils {

    /**
     * Rounds half up, e.g. 2.5f gives 3 and -2.5f gives -2.
     */
    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)
}
