package palette;

/**
 * The colours offered for text and effect colours, in palette order.
 */
public final class EffectColors {
    private EffectColors() {
    }

    public static final int[] COLORS = {
            0xFFFFFFFF, 0xFF000000, 0xFF9B9B9B, 0xFFE01E36, 0xFFFC532B, 0xFFFFB243, 0xFFF7DF00,
            0xFF7DC142, 0xFF17A53C, 0xFF00AD9B, 0xFF21D4D8, 0xFF00BEF2, 0xFF0062B8, 0xFF6666FF,
            0xFF9621C1, 0xFFCC29B1, 0xFFF41484, 0xFFF28FBF,
    };
}
