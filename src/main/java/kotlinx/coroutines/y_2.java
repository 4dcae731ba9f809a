/*
 * Abstract linked-list node that also implements v7.l_2; subclasses supply N(Throwable).
 */
package kotlinx.coroutines;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public abstract class y_2 extends LockFreeLinkedListNode implements v7.l_2 {
    public abstract void N(Throwable cause);
}
