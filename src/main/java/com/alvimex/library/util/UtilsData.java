/*
 * Static helpers for text width, cent amounts, int arrays and hex text; the methods share no
 * state, and insertionSort does its exchanges through swap.
 */
package com.alvimex.library.util;

public class UtilsData {


    /**
     * 截取指定长度的字符串
     */
    public static String truncateToWidth(String text, int width) {
        // len counts display units (2 for a char in U+4E00–U+9FA5, 1 otherwise) and count counts
        // the chars taken. The char that brings len up to width is left out: "ab中" with width 3
        // gives "ab" because len reaches 4 at 中, and "abc" with width 3 also gives "ab". If the
        // loop runs out with only single-unit chars, count equals len and the text comes back
        // whole.
        int len = 0, count = 0;
        for (int i = 0; i < text.length(); i++) {
            String tmp = text.substring(i, i + 1);
            if (tmp.matches("[\u4E00-\u9FA5]")) {
                len = len + 2;
            } else {
                len = len + 1;
            }
            if (len >= width) break;
            count = count + 1;
        }
        if (count != len) {
            return text.substring(0, count);
        }
        return text;
    }


    public static String toHex(int i) {
        StringBuilder sb = new StringBuilder(8);
        int a = i;
        char[] digths = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Takes the low 4 bits per pass, so 255 gives "FF". The unsigned shift ends negative input
        // after eight digits, so -1 gives "FFFFFFFF", and 0 skips the loop and gives "".
        while (a != 0) {
            sb.append(digths[a & 15]);
            a = a >>> 4;
        }
        return sb.reverse().toString();
    }

    public static boolean containsItem(String str, String[] arr) {
        if (str == null || arr == null || arr.length == 0) {
            return false;
        }
        for (String a : arr) {
            if (str.equals(a)) {
                return true;
            }
        }
        return false;
    }

    public static String formatCentsText(String cents) {
        // Empty input, or the text null in any case, reads as zero; any other text that is not an
        // int makes parseInt throw NumberFormatException.
        if (UtilsString.isEmpty(cents) || "null".equalsIgnoreCase(cents)) {
            return "0.00";
        }
        String unitCents;
        boolean isMinus;
        int i = Integer.parseInt(cents);
        if (i >= 0) {
            isMinus = false;
            unitCents = cents;
        } else {
            isMinus = true;
            unitCents = Integer.parseInt(cents) * (-1) + "";
        }
        // The sign is removed before digits are counted, and the last two digits go after the
        // point, padded with zeros: "5" gives "0.05", "-42" gives "-0.42", "12345" gives "123.45".
        if (unitCents.length() == 1) {
            return (isMinus ? "-" : "") + "0.0" + unitCents;
        } else if (unitCents.length() == 2) {
            return (isMinus ? "-" : "") + "0." + unitCents;
        } else {
            return (isMinus ? "-" : "") + unitCents.substring(0, unitCents.length() - 2) + "." + unitCents.substring(unitCents.length() - 2);
        }

    }

    /**
     * 分转化为带2位小数的元
     *
     * @param cents 分
     * @return 返回 字符串整数
     */
    public static String formatCents(int cents) {
        String unitCents;
        boolean isMinus;
        if (cents >= 0) {
            isMinus = false;
            unitCents = cents + "";
        } else {
            isMinus = true;
            unitCents = cents * (-1) + "";
        }
        if (unitCents.length() == 1) {
            return (isMinus ? "-" : "") + "0.0" + unitCents;
        } else if (unitCents.length() == 2) {
            return (isMinus ? "-" : "") + "0." + unitCents;
        } else {
            return (isMinus ? "-" : "") + unitCents.substring(0, unitCents.length() - 2) + "." + unitCents.substring(unitCents.length() - 2);
        }

    }

    /**
     * 规范化接口传过来的金额，去除人民币标志，小数点
     */
    public static String normalizeMoney(String money) {
        String res = "0";
        // Input shorter than four characters gives "0", and null throws NullPointerException.
        // Otherwise ￥, 元 and the dot are removed and leading zeros are cut, so "￥0.50" becomes
        // "050" and then "50".
        if (money.length() >= 4) {
            res = money.replace("￥", "").replace("元", "").replace(".", "");
            if (res.startsWith("0")) {
                int z = 1;
                for (int i = 1; i < res.length(); i++) {
                    if (res.charAt(i) == '0') {
                        z++;
                    } else {
                        break;
                    }
                }
                res = res.substring(z);
            }
        }
        return res;
    }

    public static String join(int[] arr, String s) {
        StringBuilder sb = null;
        if (arr != null) {
            sb = new StringBuilder();
            for (int a : arr) {
                sb.append(s + a);
            }
            // Each number is written after the separator, and the first character is then cut:
            // {1,2} with "," gives ",1,2", then "1,2". An empty array gives "" and a null one
            // gives null.
            return sb.length() == 0 ? "" : sb.toString().substring(1);
        }
        return null;
    }

    /**
     * String[]转化为int[]，解析失败时返回null
     */
    public static int[] parseInts(String[] char_arr) {
        if (char_arr != null) {
            int[] int_arr = new int[char_arr.length];
            // A single bad or null element makes parseInt throw, so the result is null, never a
            // partial array.
            try {
                for (int i = 0; i < char_arr.length; i++) {
                    int_arr[i] = Integer.parseInt(char_arr[i]);
                }
                return int_arr;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * 插入排序
     *
     * @param asc true升序, false降序
     */
    public static int[] insertionSort(int[] arr, boolean asc) {
        // Sorts arr in place and returns it; element i+1 moves left by adjacent swaps, and the j <
        // arr.length guard skips the last pass. {3,1,2} ascending: i=0 gives {1,3,2}, i=1 gives
        // {1,2,3}. A null arr throws NullPointerException.
        for (int i = 0; i < arr.length; i++) {
            for (int j = i + 1; j > 0 && j < arr.length; j--) {
                if (asc) {
                    if (arr[j] < arr[j - 1]) {
                        swap(arr, j, j - 1);
                    }
                } else {
                    if (arr[j] > arr[j - 1]) {
                        swap(arr, j, j - 1);
                    }
                }
            }
        }
        return arr;
    }

    /**
     * 交换数组中的两个数
     */
    public static void swap(int[] arr, int i, int j) {
        // A null arr, or an index not below arr.length, leaves the array untouched.
        if (arr != null && arr.length > i && arr.length > j) {
            int temp = arr[i];
            arr[i] = arr[j];
            arr[j] = temp;
        }
    }
}
