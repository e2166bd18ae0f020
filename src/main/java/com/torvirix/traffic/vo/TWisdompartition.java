/*
 * A plain bean for a phone subcategory: an id, a partition name, a note and the classname string
 * it is filed under, each with a getter and a setter.
 */
package com.torvirix.traffic.vo;

/**
 * 电话子类别
 */
public class TWisdompartition {
	private int id;
	private String partitionname;
	private String classname;
	private String note;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPartitionname() {
		return partitionname;
	}

	public void setPartitionname(String partitionname) {
		this.partitionname = partitionname;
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
