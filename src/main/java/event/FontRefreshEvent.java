package event;

/**
 * EventBus event: The user's font list changed.
 */
public class FontRefreshEvent {
}
