package event;

/**
 * EventBus event: A background step failed; the screen leaves its loading state.
 */
public class ErrorEvent {
}
