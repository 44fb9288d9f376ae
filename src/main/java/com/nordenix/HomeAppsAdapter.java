/*
 * Shows the labels of R.array.home_labels, read once in the constructor, each with the platform's
 * default app icon in AppListAdapter's shared cell.
 */
package com.nordenix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The home page's 16 fixed shortcuts, in the order of the home grid's onItemClick cases.
 */
public class HomeAppsAdapter extends BaseAdapter {

	private Context context;
	private String[] labels;

	public HomeAppsAdapter(Context context) {
		this.context = context;
		labels = context.getResources().getStringArray(R.array.home_labels);
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every shortcut gets the same default icon. The item is the label string, not an AppInfo,
		// and StartLauncher's printout tells the two apart by this.
		return AppListAdapter.cell(context, convertView, parent,
				context.getResources().getDrawable(android.R.drawable.sym_def_app_icon), labels[position]);
	}
}
