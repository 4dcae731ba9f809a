package event;

/**
 * EventBus event: The pay result screen was closed.
 */
public class PayResultEvent {
}
