package event;

/**
 * EventBus event: A purchase succeeded.
 */
public class PurchaseSuccessEvent {
}
