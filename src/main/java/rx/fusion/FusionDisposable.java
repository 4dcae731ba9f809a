/*
 * Joins queue fusion with Disposable, so one object can be fused, polled and disposed.
 */
package rx.fusion;

import io.reactivex.disposables.Disposable;

public abstract interface FusionDisposable
    extends QueueFuseable, Disposable {}
