/*
 * A Subscriber that adds tryOnNext, which takes an item and returns a boolean.
 */
package rx.fusion;

import reactive.core.Subscriber;

public abstract interface ConditionalSubscriber
  extends Subscriber
{
  public abstract boolean tryOnNext(Object object);
}
