/*
 * Multiplies a price by a count through BigDecimal, which starts from the double's shortest
 * decimal text.
 */
package com.jh.ordermeal.utils;

import java.math.BigDecimal;

public class OperationUtils {

    /** price x count without binary rounding errors: 0.1 x 3 gives 0.3. */
    public static double mul(double value, int count) {
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(count)).doubleValue();
    }
}
