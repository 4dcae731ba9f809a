/*
 * Extends SimpleQueue with requestFusion, which takes a requested mode and returns an int.
 */
package rx.fusion;

public abstract interface QueueFuseable
    extends SimpleQueue
{
  int requestFusion(int fuseMode);
}
