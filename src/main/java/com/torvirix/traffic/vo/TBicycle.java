/*
 * A plain bean for a bicycle rental point: a numeric id, a place name and two coordinates kept as
 * strings, each with a getter and a setter.
 */
package com.torvirix.traffic.vo;

/**
 * 自行车租赁点
 */
public class TBicycle {
	private int id;
	private String placename;
	/**
	 * The coordinates are strings, so code that does arithmetic on them has to parse them first.
	 */
	private String coordinatesx;
	private String coordinatesy;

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
}
