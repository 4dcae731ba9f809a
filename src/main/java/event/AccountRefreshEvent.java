package event;

/**
 * EventBus event: The account changed (e.g. after a renewal change); screens reload it.
 */
public class AccountRefreshEvent {
}
