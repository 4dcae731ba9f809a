package rx.fusion;

/**
 * An interface for a queue that can poll values.
 */
public interface PollableQueue extends SimpleQueue
{
  /**
   * Same signature as SimpleQueue.poll, so the contract adds nothing.
   */
  @Override
  Object poll();
}
