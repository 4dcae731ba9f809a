package events;

/**
 * EventBus event: A music tab was selected.
 */
public class MusicTabSelectedEvent {
}
