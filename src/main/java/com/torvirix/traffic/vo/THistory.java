package com.torvirix.traffic.vo;

/**
 * 查询历史
 */
public class THistory {
}
