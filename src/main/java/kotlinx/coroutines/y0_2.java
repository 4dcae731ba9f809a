/*
 * Holds two shared a0_2 markers built with fixed labels, with the accessors crossed: a() returns
 * the CLOSED_EMPTY one and b() the REMOVED_TASK one. It also converts between nanoseconds and
 * milliseconds.
 */
package kotlinx.coroutines;

public abstract class y0_2 {

    private static final kotlinx.coroutines.internal.a0_2 a = new kotlinx.coroutines.internal.a0_2("REMOVED_TASK");
    private static final kotlinx.coroutines.internal.a0_2 b = new kotlinx.coroutines.internal.a0_2("CLOSED_EMPTY");

    public static final kotlinx.coroutines.internal.a0_2 a() {
        return b;
    }

    public static final kotlinx.coroutines.internal.a0_2 b() {
        return a;
    }

    /**
     * Integer division truncates toward zero, so 1999999 ns gives 1 ms.
     */
    public static final long c(long nanos) {
        return nanos / 1000000L;
    }

    // Saturates at Long.MAX_VALUE so the multiplication cannot overflow.
    public static final long d(long millis) {
        // Zero or negative input gives 0 instead of a negative product.
        if (millis <= 0L) return 0L;
        else if (millis >= 9223372036854L) return Long.MAX_VALUE;
        else return millis * 1000000L;
    }
}
