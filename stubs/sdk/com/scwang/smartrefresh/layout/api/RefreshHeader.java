// SmartRefreshLayout 1.x name (1.x is not served), handed on to the served 2.x (io.github.scwang90,
// package com.scwang.smart.refresh).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
