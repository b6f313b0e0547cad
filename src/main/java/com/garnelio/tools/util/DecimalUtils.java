/*
 * Adds, subtracts and multiplies doubles through BigDecimal and rounds half-up to DEFAULT_SCALE
 * decimals; format rounds to two decimals and returns text.
 */
package com.garnelio.tools.util;

import java.math.BigDecimal;

public class DecimalUtils {
	// 默认运算结果保留的小数位数
	public static final int DEFAULT_SCALE = 1;

	/**
	 * 提供(相对)精确的加法运算。
	 * 
	 * @param value1
	 *            被加数
	 * @param value2
	 *            加数
	 * @return 两个参数的和
	 */
	public static double add2(double value1, double value2) {
		// Double.toString gives the shortest decimal form, so 0.1 enters as exactly 0.1 rather
		// than its binary expansion; add2(0.1, 0.2) therefore returns 0.3.
		BigDecimal b1 = new BigDecimal(Double.toString(value1));
		BigDecimal b2 = new BigDecimal(Double.toString(value2));
		// ROUND_HALF_UP at one decimal turns a sum of 1.25 into 1.3.
		return b1.add(b2).setScale(DEFAULT_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 提供(相对)精确的减法运算
	 * 
	 * @param value1
	 *            被减数
	 * @param value2
	 *            减数
	 * @return 两个参数的差
	 */
	public static double subtract2(double value1, double value2) {
		BigDecimal b1 = new BigDecimal(Double.toString(value1));
		BigDecimal b2 = new BigDecimal(Double.toString(value2));
		return b1.subtract(b2).setScale(DEFAULT_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 提供(相对)精确的乘法运算
	 * 
	 * @param value1
	 *            被乘数
	 * @param value2
	 *            乘数
	 * @return 两个参数的积
	 */
	public static double multiply2(double value1, int value2) {
		BigDecimal b1 = new BigDecimal(Double.toString(value1));
		BigDecimal b2 = new BigDecimal(Integer.toString(value2));
		return b1.multiply(b2).setScale(DEFAULT_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 将double转化为String并保留2位小数
	 * 
	 * @param value
	 * @return
	 */
	public static String format(double value) {
		BigDecimal b1 = new BigDecimal(Double.toString(value));
		// Going back through double drops trailing zeros, so format(2.5) returns "2.5" and not
		// "2.50".
		return b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()+"";
	}

}
