/*
 * Decimal helpers that go through Double.toString. So mul(0.1, 3) gives 0.3 rather than
 * 0.30000000000000004, and amounts round half up, with 2.345 becoming "2.35".
 */
package com.belnofen.shopbuy.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DoubleUtils {

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * Two decimals, e.g. 5 gives "5.00".
     */
    public static String convertDoubleToAmount(double amount) {
        return new BigDecimal(Double.toString(amount)).setScale(2, RoundingMode.HALF_UP).toString();
    }
}
