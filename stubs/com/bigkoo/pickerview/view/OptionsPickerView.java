// Stand-in for bigkoo Android-PickerView 4.x (not served here): shows up to three linked option
// columns (the second column lists options2Items[options1], the third options3Items[options1][options2])
// as ListViews in a bottom Dialog, keeps the selected indices, reports each change and, on the submit
// button, the chosen indices. No wheel look: the chosen row is drawn in the centre colour.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions mPickerOptions;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;
    private final int[] mSelected = new int[3];
    private final ListView[] mColumns = new ListView[3];
    private final ColumnAdapter[] mAdapters = new ColumnAdapter[3];
    private Dialog mDialog;
    private TextView mSubmitView;

    public OptionsPickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        refreshColumns();
    }

    /**
     * This stub always shows a Dialog, whereas the library picker by default attaches itself to
     * the activity's decor view and uses a Dialog only when it is built as one.
     */
    public void show() {
        if (mDialog == null) {
            createDialog();
        }
        refreshColumns();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /** Hands the selected indices to the select listener, as the submit button does before closing. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2], mSubmitView);
        }
    }

    private List<?> columnItems(int column) {
        if (column == 0) {
            return mOptions1Items;
        }
        if (column == 1) {
            return mOptions2Items == null || mSelected[0] >= mOptions2Items.size() ? null : mOptions2Items.get(mSelected[0]);
        }
        if (mOptions3Items == null || mSelected[0] >= mOptions3Items.size()) {
            return null;
        }
        List<List<T>> byOption2 = mOptions3Items.get(mSelected[0]);
        return byOption2 == null || mSelected[1] >= byOption2.size() ? null : byOption2.get(mSelected[1]);
    }

    private void refreshColumns() {
        for (int i = 0; i < mSelected.length; i++) {
            List<?> items = columnItems(i);
            // Here an index beyond the new option list goes back to 0, whereas the library's
            // wheels without restoreItem move it to that column's last option.
            if (items == null || mSelected[i] >= items.size() || mSelected[i] < 0) {
                mSelected[i] = 0;
            }
            if (mColumns[i] != null) {
                mAdapters[i].items = items;
                mAdapters[i].notifyDataSetChanged();
                mColumns[i].setVisibility(items == null ? View.GONE : View.VISIBLE);
                mColumns[i].setSelection(mSelected[i]);
            }
        }
    }

    private void select(int column, int position) {
        mSelected[column] = position;
        // Without restoreItem the later columns keep their index (back to 0 only if it is out of range).
        for (int i = column + 1; i < mSelected.length && mPickerOptions.restoreItem; i++) {
            mSelected[i] = 0;
        }
        refreshColumns();
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(mSelected[0], mSelected[1], mSelected[2]);
        }
    }

    private TextView barButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return button;
    }

    private void createDialog() {
        Context context = mPickerOptions.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mPickerOptions.bgColorWheel);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barButton(context, mPickerOptions.textContentCancel, mPickerOptions.textColorCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSubmitView = barButton(context, mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm);
        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(mSubmitView);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout columns = new LinearLayout(context);
        for (int i = 0; i < mColumns.length; i++) {
            final int column = i;
            ListView listView = new ListView(context);
            listView.setDivider(new ColorDrawable(mPickerOptions.dividerColor));
            listView.setDividerHeight(1);
            mAdapters[i] = new ColumnAdapter(i, mSelected, mPickerOptions);
            listView.setAdapter(mAdapters[i]);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(column, position);
                }
            });
            columns.addView(listView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mColumns[i] = listView;
        }
        int height = (int) (220 * context.getResources().getDisplayMetrics().density);
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static class ColumnAdapter extends BaseAdapter {
        private final int column;
        private final int[] selected;
        private final PickerOptions options;
        List<?> items;

        ColumnAdapter(int column, int[] selected, PickerOptions options) {
            this.column = column;
            this.selected = selected;
            this.options = options;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
            int padding = (int) (textView.getTextSize() * (options.lineSpacingMultiplier - 1) / 2);
            textView.setPadding(0, padding, 0, padding);
            Object item = items.get(position);
            textView.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            textView.setTextColor(position == selected[column] ? options.textColorCenter : options.textColorOut);
            return textView;
        }
    }
}
