/*
 * Builds LinearLayoutManagers for binding layouts; linear() is vertical, and the constants equal
 * RecyclerView's orientation values so they can be passed to linear(int).
 */
package evnevia.core.widget.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout managers for the RecyclerViews of the binding layouts.
 */
public class LayoutManagers {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public static LinearLayoutManager linear() {
        return linear(VERTICAL);
    }

    public static int horizontal() {
        return HORIZONTAL;
    }

    public static LinearLayoutManager linear(int orientation) {
        // The layout is never reversed (third argument false).
        return new LinearLayoutManager(null, orientation, false);
    }
}
