package event;

/**
 * EventBus event: The user logged in.
 */
public class LoginSuccessEvent {
}
