/*
 * When invoked, resumes continuation e with Result.constructor_impl(kotlin.s_2.a) whatever
 * Throwable it receives; invoke casts its argument and delegates to N.
 */
package kotlinx.coroutines;

import kotlin.Result;

final class y1_2 extends m1_2 {
    public y1_2(kotlin.coroutines.c_2 continuation) {
        this.e = continuation;
    }

    private final kotlin.coroutines.c_2 e;

    @Override public void N(Throwable cause) {
        kotlin.coroutines.c_2 cont = e;
        Result.a_2 companion = Result.Companion;
        cont.resumeWith(Result.constructor_impl(kotlin.s_2.a));
    }

    @Override public Object invoke(Object p1) {
        N((Throwable) p1);
        return kotlin.s_2.a;
    }
}
