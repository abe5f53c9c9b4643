/*
 * Stand-in for Aurora IMUI (cn.jiguang.imui), which no registry serves: pulling down at the top
 * of the message list asks the handler for older messages, on SwipeRefreshLayout.
 */
package cn.jiguang.imui.messages.ptr;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PullToRefreshLayout extends SwipeRefreshLayout {
    private PtrHandler handler;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (handler != null) {
                    handler.onRefreshBegin(PullToRefreshLayout.this);
                } else {
                    refreshComplete();
                }
            }
        });
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    public void refreshComplete() {
        setRefreshing(false);
    }
}
