package event;

/**
 * EventBus event: Paid state may have changed; screens refresh what depends on it.
 */
public class RefreshEvent {
}
