// Stand-in for bigkoo Android-PickerView 4.x (not served here): the settings an OptionsPickerBuilder hands to the
// OptionsPickerView it builds. Text size is in sp.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorWheel = 0xFFFFFFFF;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public boolean cancelable = true;
    /** Whether choosing in a column puts the columns after it back on their first option. */
    public boolean restoreItem;
}
