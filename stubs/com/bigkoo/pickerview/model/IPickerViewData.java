// Stand-in for bigkoo Android-PickerView 4.x (not served here): an option that gives its own text for the picker.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
