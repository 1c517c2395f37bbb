/*
 * Formats amounts given in fen as yuan strings with two decimals, or as whole yuan. Negative
 * amounts become zero, and the String overloads trim or parse the text before this arithmetic.
 */
package com.baijiayun.basic.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class PriceUtil {

    private static DecimalFormat format = new DecimalFormat("0.00");

    private static NumberFormat numberFormat = NumberFormat.getPercentInstance();

    /**
     * 通用方法，输入的数以分结尾， 返回价格，
     * $09 返回 0.09
     */
    public static String getCommonPrice(long price) {

        if (price < 0) {
            price = 0;
        }

        StringBuilder sb = new StringBuilder();

        // Traces: 5 gives "0.05", 45 gives "0.45", 1234 gives "12.34", and 1205 gives "12.05"
        // through the zero padding below.
        if (price < 10) {
            sb.append("0.0");
            sb.append(String.valueOf(price));
        } else if (price < 100) {
            sb.append("0.");
            sb.append(String.valueOf(price));
        } else {

            sb.append(String.valueOf(price / 100));
            sb.append(".");
            long decimalPrice = price % 100;
            if (decimalPrice < 10) {
                sb.append("0");
            }
            sb.append(String.valueOf(decimalPrice));
        }

        return sb.toString();

    }

    /**
     * 去掉末两位，返回元
     */
    public static String getYuanPrice(String price) {
        // Drops the last two characters, so "12300" becomes "123". The string needs at least two
        // characters.
        return price.substring(0, price.length() - 2);
    }

    /**
     * 元为单位
     */
    public static String getYuanPrice(int price) {

        if (price < 0) {
            price = 0;
        }
        // Integer division truncates, so 199 gives "1".
        return String.valueOf(price / 100);


    }



    public static String getCommonPrice(String price) {
        // Parsing as int means non-numeric text, or a value beyond the int range, throws
        // NumberFormatException.
        int rawPrice = Integer.parseInt(price);

        return getCommonPrice(rawPrice);
    }

}
