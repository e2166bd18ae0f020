/*
 * A plain bean for a bus stop: an int id, the place name, x and y coordinates as strings,
 * placeline, note, an int islock and placenamesortin. Each field has a getter and a setter, and
 * none of them validates.
 */
package com.torvirix.traffic.vo;

/**
 * 公交站点
 */
public class TBusplace {
	private int id;
	private String placename;
	/**
	 * The coordinates arrive as text and nothing here checks that they are numeric, so parsing
	 * errors surface wherever they are converted.
	 */
	private String coordinatesx;
	private String coordinatesy;
	private String placeline;
	private String note;
	private int islock;
	/**
	 * Stored exactly as given; no ordering is computed here.
	 */
	private String placenamesortin;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPlacename() {
		return placename;
	}

	public void setPlacename(String placename) {
		this.placename = placename;
	}

	public String getCoordinatesx() {
		return coordinatesx;
	}

	public void setCoordinatesx(String coordinatesx) {
		this.coordinatesx = coordinatesx;
	}

	public String getCoordinatesy() {
		return coordinatesy;
	}

	public void setCoordinatesy(String coordinatesy) {
		this.coordinatesy = coordinatesy;
	}

	public String getPlaceline() {
		return placeline;
	}

	public void setPlaceline(String placeline) {
		this.placeline = placeline;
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

	public String getPlacenamesortin() {
		return placenamesortin;
	}

	public void setPlacenamesortin(String placenamesortin) {
		this.placenamesortin = placenamesortin;
	}
}
