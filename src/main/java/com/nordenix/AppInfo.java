/*
 * Holds one app's label, package name and description as plain mutable fields. AppListAdapter
 * reads the label as the cell text and the package name as the icon-cache key.
 */
package com.nordenix;

/**
 * One launchable app: its label, its package name and its description.
 */
public class AppInfo {

	private String label;
	private String packageName;
	private String description;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
