/*
 * When invoked, calls O().D0 with e and f only if e.d() returns true. The Throwable argument is
 * otherwise unused.
 */
package kotlinx.coroutines;

final class z1_2 extends m1_2 {
    public z1_2(kotlinx.coroutines.selects.f_2 select, v7.p_2 block) {
        this.e = select;
        this.f = block;
    }

    private final kotlinx.coroutines.selects.f_2 e;
    private final v7.p_2 f;

    @Override public void N(Throwable cause) {
        if (e.d()) O().D0(e, f);
    }

    @Override public Object invoke(Object p1) {
        N((Throwable) p1);
        return kotlin.s_2.a;
    }
}
