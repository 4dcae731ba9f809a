package event;

/**
 * EventBus event: The account was fetched again from the server.
 */
public class AccountRefreshedEvent {
}
