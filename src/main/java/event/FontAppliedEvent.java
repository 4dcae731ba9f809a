package event;

/**
 * EventBus event: A font was applied without leaving the font screens.
 */
public class FontAppliedEvent {
}
