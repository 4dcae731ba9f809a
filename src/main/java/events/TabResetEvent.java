package events;

/**
 * EventBus event: The music library goes back to its first tab.
 */
public class TabResetEvent {
}
