/*
 * Minimal queue contract over untyped values: offer, poll, isEmpty and clear.
 */
package rx.fusion;

public abstract interface SimpleQueue {
    void clear();

    boolean isEmpty();

    boolean offer(Object value);

    Object poll();
}
