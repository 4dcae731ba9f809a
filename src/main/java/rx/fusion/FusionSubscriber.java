/*
 * Joins queue fusion with Subscription, so one object acts as both queue and subscription.
 */
package rx.fusion;

import reactive.flow.Subscription;

public abstract interface FusionSubscriber
    extends QueueFuseable, Subscription {}
