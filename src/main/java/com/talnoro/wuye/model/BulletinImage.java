/*
 * One bulletin entry whose public fields are filled by the list and detail parsers; toString
 * labels each field with its JSON key, such as sImgPath.
 */
package com.talnoro.wuye.model;

/**
 * 公告条目
 * */
public final class BulletinImage extends SerializableBean {
	public int noticeId;
	public String content;
	public String title;
	public String imgPath;
	public int view;
	public long insertTime;

	@Override
	public String toString() {
		return "BulletinBean [iNoticeId=" + noticeId + ", sContent=" + content
				+ ", sTitle=" + title + ", sImgPath=" + imgPath + ", iView="
				+ view + ", dtInsert=" + insertTime + "]";
	}

}
