package util;

/**
 * The colour being edited in a colour selector: an opaque "#RRGGBB" colour plus its alpha.
 * It starts from "#AARRGGBB" or "#RRGGBB"; an empty or null colour means none.
 */
public class EqxColor {
    private String rgb;
    private int alpha = 255;

    public EqxColor(String color) {
        updateColor(color);
    }

    /** The colour without its alpha, as the palette shows it. */
    public String currentColor() {
        return rgb;
    }

    /** How transparent the colour is: 0 (opaque) to 100 (invisible). */
    public float transparencyPercent() {
        return Math.round((255 - alpha) * 100f / 255f);
    }

    /** Takes a new palette colour; a colour given with alpha ("#AARRGGBB") also sets the alpha. */
    public void updateColor(String color) {
        if (color != null && color.length() == 9 && color.startsWith("#")) {
            alpha = Integer.parseInt(color.substring(1, 3), 16);
            rgb = "#" + color.substring(3);
        } else {
            rgb = color;
        }
    }

    public void updateAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    /** "#AARRGGBB" when not opaque, else "#RRGGBB"; no colour stays empty. */
    public String resultColor() {
        if (rgb == null || rgb.length() != 7) {
            return rgb == null ? "" : rgb;
        }
        return alpha == 255 ? rgb : String.format("#%02X%s", alpha, rgb.substring(1));
    }
}
