// Stand-in for bigkoo Android-PickerView 4.x (not served here): told the indices whenever a column's choice changes.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
