package event;

/**
 * EventBus event: A font was chosen for use; the font picker closes.
 */
public class FontUsedEvent {
}
