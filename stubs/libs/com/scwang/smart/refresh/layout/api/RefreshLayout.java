// Stand-in for SmartRefreshLayout 2.x (not served here): api.RefreshLayout of the 2.x package, as
// handed to SmartRefreshHorizontal's listeners. It is also a 1.x RefreshLayout, so code written
// against either one accepts it.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout extends com.scwang.smartrefresh.layout.api.RefreshLayout {
}
