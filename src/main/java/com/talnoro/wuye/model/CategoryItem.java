/*
 * Plain mutable holder for one category tile, with a getter and a setter per field. No values are
 * checked; unset ints stay 0 and the name stays null.
 */
package com.talnoro.wuye.model;

/**
 * One category tile: its id, label, icon resource and text colour.
 */
public final class CategoryItem {
	private int id;
	private String name;
	private int iconRes;
	private int textColor;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public final int getIconRes() {
		return iconRes;
	}

	public final void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public final int getTextColor() {
		return textColor;
	}

}
