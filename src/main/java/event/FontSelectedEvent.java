package event;

import cn.talbenia.cytevia.lib.common.domain.Font;

/**
 * EventBus event: a font was picked in the font screens to be used in the editor.
 */
public class FontSelectedEvent {
    private final Font font;

    public FontSelectedEvent(Font font) {
        this.font = font;
    }

    public Font getFont() {
        return font;
    }
}
