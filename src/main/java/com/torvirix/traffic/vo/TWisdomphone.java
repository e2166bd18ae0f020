/*
 * A plain bean for one phone entry: an int id, a title, the phone number as a string, a partition
 * name and a note, all set without checks.
 */
package com.torvirix.traffic.vo;

/**
 * 电话
 */
public class TWisdomphone {
	private int id;
	private String title;
	/**
	 * Kept as a string, so leading zeros and any non-digit text pass through unchanged.
	 */
	private String phone;
	private String partition;
	private String note;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPartition(String partition) {
		this.partition = partition;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
