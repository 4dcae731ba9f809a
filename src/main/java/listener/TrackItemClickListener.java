package listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * A list item click that is first recorded for the statistics (onItemTrack) and then handled
 * (onItemClicked).
 */
public abstract class TrackItemClickListener implements AdapterView.OnItemClickListener {
    protected final Context context;

    public TrackItemClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemTrack(position);
        onItemClicked(parent, view, position, id);
    }

    public abstract void onItemClicked(AdapterView<?> parent, View view, int position, long id);

    public void onItemTrack(int position) {
    }
}
