/*
 * Adapter over ListItems whose ids double as adapter item ids. getItemById scans linearly for the
 * first match and returns null when there is none, and setItemText refreshes views through
 * notifyDataSetChanged.
 */
package com.syrato.widget;

import android.widget.ArrayAdapter;

import com.syrato.util.Debug;

public class ListItemAdapter extends ArrayAdapter<ListItem> {

	protected ListItemAdapter() {
		super(null, 0);
	}

	public ListItem getItemById(int id) {
		for (int i = 0, l = getCount(); i < l; i++) {
			ListItem item = Debug.requireNonNull(getItem(i));
			if (item.getId() == id) {
				return item;
			}
		}
		return null;
	}

	public void setItemText(int id, String text) {
		getItemById(id).setText(text);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return Debug.requireNonNull(getItem(position)).getId();
	}
}
