package events;

/**
 * EventBus event: A recorded video was saved.
 */
public class RecordSavedEvent {
}
