/*
 * Combines hash codes with multiplier 31 in a fixed order, so swapping arguments changes the
 * result. The Object overloads map null to 0 before combining.
 */
package util.common;

public abstract class HashUtils {
    private static final int K = 31;

    public static int combineSix(int a, int b, int c, int d, int e, int f) {
        // Gives the same value as Arrays.hashCode over the arguments; for example, combineTwo(1,
        // 2) = 31 * 32 + 2 = 994. Overflow wraps as ordinary int arithmetic does.
        int result = K + a;
        result = (K * result) + b;
        result = (K * result) + c;
        result = (K * result) + d;
        result = (K * result) + e;
        return (K * result) + f;
    }

    public static int combineTwo(int a, int b) {
        int result = K + a;
        return (K * result) + b;
    }

    public static int hashSix(Object a, Object b, Object c, Object d, Object e, Object f) {
        return combineSix(
                a == null ? 0 : a.hashCode(),
                b == null ? 0 : b.hashCode(),
                c == null ? 0 : c.hashCode(),
                d == null ? 0 : d.hashCode(),
                e == null ? 0 : e.hashCode(),
                f == null ? 0 : f.hashCode());
    }

    public static int hashTwo(Object a, Object b) {
        return combineTwo(
                a == null ? 0 : a.hashCode(),
                b == null ? 0 : b.hashCode());
    }
}
