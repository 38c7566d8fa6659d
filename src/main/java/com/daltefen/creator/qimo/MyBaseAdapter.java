/*
 * Abstract list adapter base that keeps the given Context, a LayoutInflater built from it when
 * that Context is non-null, and an empty item list for subclasses to fill.
 */
package com.daltefen.creator.qimo;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共的adapter
 * 
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected List<T> items = new ArrayList<T>();

	public MyBaseAdapter(Context _c) {
		context = _c;
		if (null != context) {
			inflater = LayoutInflater.from(context);
		}

	}
}
