/*
 * Adds one footer row after the wrapped adapter's items and hands everything else to the wrapped
 * adapter. Positions below the wrapped count pass through unchanged, and the position equal to
 * that count is the footer. Any change in the wrapped adapter and each setLoadState call trigger a
 * full redraw, which binds the footer again with the current state.
 */
package com.quanomex.coconut.ui.widgets.recyclerviewLoadmoreHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;

/**
 * Wraps a list adapter and adds a footer row that shows the load state set with setLoadState:
 * LOADING (1) a spinner, LOADING_COMPLETE (2) nothing, LOADING_END (3) a no-more-data line.
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int LOADING = 1;
    private static final int LOADING_COMPLETE = 2;
    private static final int LOADING_END = 3;

    /**
     * This value must differ from every view type the wrapped adapter returns, or its rows would
     * get footer holders.
     */
    private static final int TYPE_FOOTER = -1;

    private final RecyclerView.Adapter adapter;
    /**
     * The footer stays empty until setLoadState is called.
     */
    private int loadState = LOADING_COMPLETE;

    static class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pb_loading;
        TextView tv_loading;
        LinearLayout ll_end;

        FootViewHolder(View itemView) {
            super(itemView);
            pb_loading = itemView.findViewById(R.id.pb_loading);
            tv_loading = itemView.findViewById(R.id.tv_loading);
            ll_end = itemView.findViewById(R.id.ll_end);
        }
    }

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Changes to the wrapped list redraw the whole wrapper, whose positions include the footer.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 wrapped items, positions 0 to 9 keep their own types and position 10 gets the
        // footer type.
        return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer is recognised by its holder class. Wrapped rows are bound with the same
        // position because the footer comes after all of them.
        if (!(holder instanceof FootViewHolder)) {
            adapter.onBindViewHolder(holder, position);
            return;
        }
        FootViewHolder footViewHolder = (FootViewHolder) holder;
        // LOADING shows the spinner and the text, LOADING_END shows only the end block, and
        // LOADING_COMPLETE hides all three, leaving an empty row.
        footViewHolder.pb_loading.setVisibility(loadState == LOADING ? View.VISIBLE : View.GONE);
        footViewHolder.tv_loading.setVisibility(loadState == LOADING ? View.VISIBLE : View.GONE);
        footViewHolder.ll_end.setVisibility(loadState == LOADING_END ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // The footer is counted even when the wrapped list is empty, so position 0 is then the
        // footer.
        return adapter.getItemCount() + 1;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Every row is redrawn, not only the footer, because the footer's position isn't tracked
        // separately.
        notifyDataSetChanged();
    }
}
