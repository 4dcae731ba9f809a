package events;

/**
 * EventBus event: A recorded video was saved, so the list of recorded videos changed.
 */
public class RecordSavedEvent extends event.VideoListRefreshEvent {
}
