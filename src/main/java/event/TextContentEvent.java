package event;

/**
 * EventBus event: A text was chosen (e.g. from the AI copywriting screens) for the current editor.
 */
public class TextContentEvent {
    private final String text;

    public TextContentEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
