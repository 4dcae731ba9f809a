package event;

/**
 * EventBus event: A pay order was created.
 */
public class OrderCreatedEvent {
}
