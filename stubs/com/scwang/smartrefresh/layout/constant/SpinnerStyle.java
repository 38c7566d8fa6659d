// Stand-in for SmartRefreshLayout 1.x (not served here): how a header or footer sits while it is shown: Translate moves
// the content aside, Scale leaves the content in place and shows over it.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
