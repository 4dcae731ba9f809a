// Stand-in for SmartRefreshLayout 1.x (not served here): api.RefreshLayout, the refresh layout as
// handed to listeners, creators, headers and footers.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Colour resources: the first is the header background, the second its text colour. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
