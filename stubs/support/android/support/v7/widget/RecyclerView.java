// Stand-in for the Android support library's RecyclerView, written for this project: a ScrollView
// holding one LinearLayout with a row view for every item of the adapter (no recycling).
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out every adapter item at once, each as a row of a LinearLayout inside a ScrollView; the
 * support library's RecyclerView creates and recycles rows only as they come into view.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout mRows;
    private Adapter<?> mAdapter;
    private final List<ItemDecoration> mDecorations = new ArrayList<>();
    private final State mState = new State();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        addView(mRows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layout) {
        mRows.setOrientation(layout.mOrientation);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        mDecorations.add(decoration);
    }

    public void setAdapter(Adapter<?> adapter) {
        if (mAdapter != null) mAdapter.mRecyclerView = null;
        mAdapter = adapter;
        adapter.mRecyclerView = this;
        rebuildRows();
    }

    private void rebuildRows() {
        mRows.removeAllViews();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            addRow(mAdapter, i, i);
        }
    }

    private void insertRows(int positionStart, int itemCount) {
        for (int i = positionStart; i < positionStart + itemCount && i < mAdapter.getItemCount(); i++) {
            addRow(mAdapter, i, Math.min(i, mRows.getChildCount()));
        }
    }

    private <VH extends ViewHolder> void addRow(Adapter<VH> adapter, int position, int index) {
        // The view type is always 0 here; the support library passes the value from
        // getItemViewType.
        VH holder = adapter.onCreateViewHolder(mRows, 0);
        adapter.onBindViewHolder(holder, position);
        mRows.addView(holder.itemView, index);
        MarginLayoutParams params = (MarginLayoutParams) holder.itemView.getLayoutParams();
        for (ItemDecoration decoration : mDecorations) {
            Rect offsets = new Rect();
            decoration.getItemOffsets(offsets, holder.itemView, this, mState);
            // Offsets are added to the row's margins once, when the row is made; the support
            // library applies them at each layout without touching margins.
            params.setMargins(params.leftMargin + offsets.left, params.topMargin + offsets.top,
                    params.rightMargin + offsets.right, params.bottomMargin + offsets.bottom);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (mRecyclerView != null) mRecyclerView.rebuildRows();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            if (mRecyclerView != null) mRecyclerView.insertRows(positionStart, itemCount);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * The adapter position of the row: its index among the list's rows, -1 while not shown.
         */
        public final int getPosition() {
            ViewParent parent = itemView.getParent();
            return parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(itemView) : -1;
        }
    }

    /**
     * Space around each row: the offsets it sets are added to the row's margins.
     */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }

    public abstract static class LayoutManager {
        int mOrientation = LinearLayout.VERTICAL;
    }
}
