/*
 * Static guards that throw the plain exception for a failed state, argument or null check.
 */
package util;

/**
 * Preconditions: each check throws when its condition does not hold.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns its argument, so a value can be checked and assigned in one step; the exceptions
     * carry no message.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
