/*
 * One row type shared by every Dishes parser. Each parser fills only the keys of its own response,
 * so the same type carries menu, recommendation, shelf or image data. putInCart and selected start
 * false and are not set by those parsers. toString prints putInCart as isPutCar and leaves out
 * selected.
 */
package com.talnoro.wuye.model;

public final class DishesDetail extends SerializableBean {
	public int menuId;
	public int shelfId;
	public int mealType;
	public String meal;
	public String date;
	public String name;
	public String imagePath;
	public int praiseCount;
	public int level;
	public int praise;
	public int wantId;
	public int count;
	public int soldCount;
	public int sellStatus;
	public int cartCount;
	public double price;
	public boolean putInCart = false;
	public boolean selected = false;

	@Override
	public final String toString() {
		return "DishesDetailBean [isPutCar=" + putInCart + ", iMenuId="
				+ menuId + ", iShelfId=" + shelfId + ", iMeal=" + mealType
				+ ", sMeal=" + meal + ", sDate=" + date + ", sName=" + name
				+ ", sImgPath=" + imagePath + ", iPraiseNum=" + praiseCount
				+ ", iLevel=" + level + ", iPraise=" + praise + ", iWantId="
				+ wantId + ", iCount=" + count + ", iSold=" + soldCount
				+ ", iSell=" + sellStatus + ", iCartCount=" + cartCount
				+ ", dPrice=" + price + "]";
	}
}
