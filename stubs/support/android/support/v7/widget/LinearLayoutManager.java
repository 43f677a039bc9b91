// Stand-in for the Android support library's LinearLayoutManager, written for this project: it only
// carries the orientation that RecyclerView gives its rows.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        // Unlike the support library, invalid values don't throw.
        mOrientation = orientation;
    }
}
