/*
 * When invoked with a Throwable, resumes continuation e with a Result built from the state that
 * O().h0() returns, ignoring the cause itself. A w_2 state goes through kotlin.h_2.a first, and
 * any other state goes through o1_2.h.
 */
package kotlinx.coroutines;

import kotlin.Result;

final class x1_2 extends m1_2 {
    private final l_2 e;

    public x1_2(l_2 continuation) {
        this.e = continuation;
    }

    @Override public void N(Throwable cause) {
        Object state = O().h0();
        // A w_2 state carries the failure to resume with.
        if (state instanceof w_2) {
            kotlin.coroutines.c_2 cont = e;
            Result.a_2 companion = Result.Companion;
            cont.resumeWith(Result.constructor_impl(kotlin.h_2.a(((w_2) state).a)));
        } else {
            kotlin.coroutines.c_2 cont = e;
            Result.a_2 companion = Result.Companion;
            cont.resumeWith(Result.constructor_impl(o1_2.h(state)));
        }
    }

    /**
     * A non-null argument that is not a Throwable makes the cast throw ClassCastException.
     */
    @Override public Object invoke(Object p1) {
        N((Throwable) p1);
        return kotlin.s_2.a;
    }
}
