package constants

/** Colours the caption colour row offers, as #AARRGGBB; the first is "none" (transparent). */
object CaptionColorPalette {
    @JvmField
    val CaptionColors = arrayOf(
        "#00000000", "#ffffffff", "#ff000000", "#ff9e9e9e", "#fffe2c55", "#ffff6f00", "#ffffc107",
        "#ffffeb3b", "#ff8bc34a", "#ff00c853", "#ff00bcd4", "#ff2196f3", "#ff3f51b5", "#ff9c27b0",
        "#ffe91e63", "#ff795548"
    )
}
