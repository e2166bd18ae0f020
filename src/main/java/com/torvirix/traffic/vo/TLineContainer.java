/*
 * Holds one ride plan as four strings, startline, line, startsite and endsite, set through setters
 * with no checking or derived values.
 */
package com.torvirix.traffic.vo;

/**
 * 一个乘车方案
 */
public class TLineContainer {
	private String startline;
	/**
	 * A single string; nothing here splits it into stops.
	 */
	private String line;
	private String startsite;
	private String endsite;

	public String getStartline() {
		return startline;
	}

	public void setStartline(String startline) {
		this.startline = startline;
	}

	public String getLine() {
		return line;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public String getStartsite() {
		return startsite;
	}

	public void setStartsite(String startsite) {
		this.startsite = startsite;
	}

	public void setEndsite(String endsite) {
		this.endsite = endsite;
	}
}
