package com.quanomex.coconut.ui.widgets.refreshview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Pull down to refresh, pull up to load more, on SmartRefreshLayout (its header and footer are the
 * ones MainApplication sets for the whole app). Loading more is on once a load listener is set.
 */
public class PullRefreshLayout extends SmartRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                listener.onRefresh();
            }
        });
    }

    public void setOnLoadListener(final OnLoadListener listener) {
        super.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                listener.onLoad();
            }
        });
    }

    /** false ends a refresh in progress; true starts one as if the user had pulled. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            autoRefresh();
        } else {
            finishRefresh();
        }
    }

    /** false ends a load in progress; true starts one. */
    public void setLoading(boolean loading) {
        if (loading) {
            autoLoadMore();
        } else {
            finishLoadMore();
        }
    }

    /** Only pulling down from the top (refresh) is allowed. */
    public void setRefreshMode_PULL_FROM_START() {
        setEnableLoadMore(false);
    }
}
