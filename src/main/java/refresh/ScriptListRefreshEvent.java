package refresh;

/**
 * EventBus event: The list of scripts changed.
 */
public class ScriptListRefreshEvent {
}
