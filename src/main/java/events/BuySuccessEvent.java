package events;

/**
 * EventBus event: A purchase succeeded.
 */
public class BuySuccessEvent {
}
