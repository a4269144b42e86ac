/*
 * Adds doubles through BigDecimal built from their shortest decimal strings, so 0.1 + 0.2 returns
 * 0.3.
 */
package com.pridenix.dumping.base;

import java.math.BigDecimal;

public class NumberUtil {

	/** 精确的加法，避免 0.1 + 0.2 这类误差 */
	public static double add(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
	}
}
