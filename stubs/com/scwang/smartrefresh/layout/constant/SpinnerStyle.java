// Stand-in for SmartRefreshLayout 1.x (not served here): how a header or footer sits while it is shown: Translate moves
// the content aside, Scale and FixedBehind leave the content in place and show over it.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind
}
