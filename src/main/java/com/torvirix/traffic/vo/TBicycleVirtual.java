/*
 * Extends the rental point bean with three more strings, mark, line2 and line3, which carry text
 * for list display; it adds no logic.
 */
package com.torvirix.traffic.vo;

/**
 * 自行车租赁点及其列表显示的文字
 */
public class TBicycleVirtual extends TBicycle {
	private String mark;
	private String line2;
	private String line3;

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getLine2() {
		return line2;
	}

	public void setLine2(String line2) {
		this.line2 = line2;
	}

	public String getLine3() {
		return line3;
	}

	public void setLine3(String line3) {
		this.line3 = line3;
	}
}
