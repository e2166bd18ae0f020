/*
 * A plain bean for a bus line, with an int id, name, lineplace, linecolor, note and an int islock,
 * all set through setters. It holds data only and does no checking.
 */
package com.torvirix.traffic.vo;

/**
 * 公交线路
 */
public class TBusline {
	private int id;
	private String linename;
	private String lineplace;
	private String linecolor;
	private String note;
	/**
	 * islock is a plain int; no range is enforced here.
	 */
	private int islock;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLinename() {
		return linename;
	}

	public void setLinename(String linename) {
		this.linename = linename;
	}

	public String getLineplace() {
		return lineplace;
	}

	public void setLineplace(String lineplace) {
		this.lineplace = lineplace;
	}

	public void setLinecolor(String linecolor) {
		this.linecolor = linecolor;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getIslock() {
		return islock;
	}

	public void setIslock(int islock) {
		this.islock = islock;
	}
}
