package event;

/**
 * EventBus event: A payment succeeded.
 */
public class PaySuccessEvent {
}
