package com.daltefen.creator.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.daltefen.creator.R;
import com.daltefen.creator.adapter.SelectPopWindowAdapter;
import com.daltefen.creator.bean.SelectPopWindowBean;
import com.daltefen.creator.event.PopItemEvent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One drop-down list reused for every picker of a form (year, month, day, profession, province,
 * city). A picked row is posted as a PopItemEvent (row index, row text, row type) and closes the
 * list; on every close the listener gets the type of the list that was shown.
 */
public class SelectPopWindow {

    /**
     * Receives the type of the list that was shown, not of the row. It fires on every close: a
     * pick, a tap outside or back.
     */
    public interface OnPopItemSelectListener {
        void onPopItemSelect(int type);
    }

    /**
     * Shown by the screen itself with showAsDropDown.
     */
    public PopupWindow popupWindow;

    /**
     * The adapter holds this same list object, so setData refills it in place instead of replacing
     * it.
     */
    private final List<SelectPopWindowBean> data = new ArrayList<>();
    private final SelectPopWindowAdapter adapter;
    private final RecyclerView recyclerView;
    private int type;
    private OnPopItemSelectListener onPopItemSelectListener;

    public SelectPopWindow(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_select_window, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rlv_pop_select);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SelectPopWindowAdapter(activity, R.layout.rlv_item_pop_select, data);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Indexes data directly; this stays in step because data only changes through
                // setData, which notifies the adapter.
                SelectPopWindowBean item = data.get(position);
                // Posted to the default EventBus, so every registered subscriber gets it whichever
                // list sent it; the row type tells the lists apart.
                EventBus.getDefault().post(new PopItemEvent(position, item.getType(), item.getName()));
                // Dismissing also runs the dismiss listener, so a pick reaches onPopItemSelect
                // after the event has been posted.
                popupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // false leaves the long press unconsumed; it has no action.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        // The true argument makes the window focusable, so it takes input focus and back closes
        // it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside close the list.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // With the background set above, a touch outside the list closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // type is whatever the last setData stored.
                if (onPopItemSelectListener != null) {
                    onPopItemSelectListener.onPopItemSelect(type);
                }
            }
        });
    }

    /**
     * Replaces the rows; type names the list (0 year ... 5 city) and is what the listener gets
     * when the list closes.
     */
    public void setData(List<SelectPopWindowBean> list, int type) {
        this.type = type;
        // The rows are copied, so later changes to the caller's list do not show until the next
        // setData.
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Highlights the row and scrolls to it; a negative index highlights nothing.
     */
    public void setSelectedIndex(int index) {
        adapter.setSelectedPosition(index);
        // Only a real row is scrolled to.
        if (index >= 0) {
            recyclerView.scrollToPosition(index);
        }
    }

    /**
     * Replaces WRAP_CONTENT. The new size applies when the window is next shown.
     */
    public void setSize(int width, int height) {
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
    }

    public void setOnPopItemSelectListener(OnPopItemSelectListener listener) {
        this.onPopItemSelectListener = listener;
    }
}
