package com.torvirix.traffic.vo;

/**
 * 自行车租赁点及其列表显示的文字
 */
public class TBicycleVirtual extends TBicycle {
	private String mark;
	private String lins2;
	private String lins3;

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getLins2() {
		return lins2;
	}

	public void setLins2(String lins2) {
		this.lins2 = lins2;
	}

	public String getLins3() {
		return lins3;
	}

	public void setLins3(String lins3) {
		this.lins3 = lins3;
	}
}
