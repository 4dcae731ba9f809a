package event;

/**
 * EventBus event: Bought time changed; the remaining time reloads.
 */
public class RefreshRemainingTimeEvent {
}
