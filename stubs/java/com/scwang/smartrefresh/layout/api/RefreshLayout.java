// Stand-in for SmartRefreshLayout 1.0.x: RefreshLayout, the layout as its listeners and creators see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void setPrimaryColorsId(int... primaryColorId);
}
