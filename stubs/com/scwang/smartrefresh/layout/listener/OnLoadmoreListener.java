// Stand-in for SmartRefreshLayout 1.x (not served here): the older spelling of OnLoadMoreListener, called at the same time.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
