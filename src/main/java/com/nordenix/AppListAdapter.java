/*
 * Feeds one GridView page from a list of AppInfo and a map of icons. The grid asks getView for
 * each position, which looks up the app's icon by package name and hands icon and label to the
 * static cell method. HomeAppsAdapter uses the same cell, so home and app pages share one layout
 * and one icon size. setApps must come before the grid asks for a count.
 */
package com.nordenix;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The apps of one launcher page. Each cell shows the app's icon from the icon cache, keyed by
 * package name, and its label.
 */
public class AppListAdapter extends BaseAdapter {

	private Context context;
	private List<AppInfo> apps;
	/**
	 * Starts empty, so every icon is null until setIconCache hands in a filled map; a package with
	 * no entry gets a cell with its image cleared.
	 */
	private Map<String, Drawable> iconCache = new HashMap<String, Drawable>();

	public AppListAdapter(Context context) {
		this.context = context;
	}

	public void setApps(List<AppInfo> apps) {
		this.apps = apps;
	}

	public void setIconCache(Map<String, Drawable> iconCache) {
		this.iconCache = iconCache;
	}

	@Override
	public int getCount() {
		// apps is null until setApps is called, so asking for the count before then throws.
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppInfo app = apps.get(position);
		return cell(context, convertView, parent, iconCache.get(app.getPackageName()), app.getLabel());
	}

	/**
	 * A launcher cell: the icon at the size LauncherActivity computed on its first layout, above
	 * the label.
	 */
	static View cell(Context context, View convertView, ViewGroup parent, Drawable icon, String label) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.app_item, parent, false);
		ImageView _icon = (ImageView) convertView.findViewById(R.id.icon);
		// The size is set again on every call, recycled views included, so each cell takes the
		// current static size.
		_icon.setLayoutParams(new LinearLayout.LayoutParams(LauncherActivity.iconWidth, LauncherActivity.iconHeight));
		_icon.setImageDrawable(icon);
		((TextView) convertView.findViewById(R.id.label)).setText(label);
		return convertView;
	}
}
