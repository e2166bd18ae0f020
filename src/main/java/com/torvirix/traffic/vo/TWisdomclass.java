/*
 * A plain bean for a phone category: an int id, a class name and a note, each with a getter and a
 * setter.
 */
package com.torvirix.traffic.vo;

/**
 * 电话类别
 */
public class TWisdomclass {
	private int id;
	private String classname;
	private String note;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
