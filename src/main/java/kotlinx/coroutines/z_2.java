/*
 * Converts between Result values and state objects. a() wraps a state in a Result, passing a w_2
 * state through kotlin.h_2.a first. b() and c() go the other way: a failed Result becomes a new
 * w_2 holding its exception. Otherwise b() returns the value unchanged, and c() pairs it with a
 * non-null handler in an x_2. The continuation and caller parameters are not read.
 */
package kotlinx.coroutines;

import kotlin.Result;

public abstract class z_2 {

    public static final Object a(Object state, kotlin.coroutines.c_2 continuation) {
        return state instanceof w_2 ? Result.constructor_impl(kotlin.h_2.a(((w_2) state).a)) : Result.constructor_impl(state);
    }

    public static final Object b(Object result, k_2 caller) {
        Throwable exception = Result.exceptionOrNull_impl(result);
        return exception == null ? result : new w_2(exception, false, 2, null);
    }

    public static final Object c(Object result, v7.l_2 onCancellation) {
        Throwable exception = Result.exceptionOrNull_impl(result);
        // For example, c(v, null) returns v itself, while c(v, h) returns new x_2(v, h).
        if (exception == null) return onCancellation != null ? new x_2(result, onCancellation) : result;
        else return new w_2(exception, false, 2, null);
    }

    // Default-argument bridge: bit 0 of the mask clears the handler.
    public static Object d(
            Object result, v7.l_2 onCancellation, int mask, Object marker) {
        // With mask 1 the handler is dropped, so the call reduces to c(result, null).
        if ((mask & 1) != 0) onCancellation = null;
        return c(result, onCancellation);
    }
}
