package event;

/**
 * EventBus event: The list of recorded videos changed.
 */
public class VideoListRefreshEvent {
}
