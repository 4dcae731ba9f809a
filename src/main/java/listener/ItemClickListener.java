package listener;

import android.content.Context;
import android.widget.AdapterView;

/**
 * A list item click listener that keeps the screen's context for its handler.
 */
public abstract class ItemClickListener implements AdapterView.OnItemClickListener {
    protected final Context context;

    public ItemClickListener(Context context) {
        this.context = context;
    }

    /**
     * An item came into view; subclasses record it for the statistics.
     */
    public void onItemExposed(int position) {
    }
}
