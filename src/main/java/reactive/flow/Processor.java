/*
 * Combines Subscriber and Publisher so one object can both receive and emit.
 */
package reactive.flow;

public interface Processor extends Subscriber, Publisher {
}
