package com.obravan.sdk.common.codec;

import java.util.Locale;

public class NumEncoding {
    /**
     * The number in base 36 (digits and capital letters): an order number in fewer characters.
     */
    public static String CompressNumber(long number) {
        return Long.toString(number, 36).toUpperCase(Locale.US);
    }
}
