/*
 * Computes ages from a birth date against the device's current date, and formats numbers and dates
 * as display strings. The birth date comes either as separate year, month and day ints or as a
 * "yyyy-MM-dd" string. getNumBySplit groups digits with commas, getStrBirthDay builds a
 * zero-padded date string, and getCountString abbreviates large counts with "k" or "M". The
 * methods share no state and can be called in any order.
 */
package com.syvitia.im.core.utils;

import app.log.UiLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @brief 数学计算
 */
public class MathUtil {
    /**
     * @param birthYear 生日年
     * @param birthMonth 生日月 (例如出生月份为4月，这里传值为4)
     * @param birthDay 生日日
     * @return 年龄
     * @Brief 年龄计算
     */
    // 计算技巧 ： 当前月份小于目标月份 当前天数小于目标天数 年龄减1
    public static int getAge(int birthYear, int birthMonth, int birthDay) {
        // A zero in any part of the date is treated as an unknown birthday and reported as -1;
        // negative values are not checked and flow into the arithmetic.
        if (birthYear == 0 || birthMonth == 0 || birthDay == 0) {
            return -1;
        }

        Calendar cal = Calendar.getInstance();

        // 当前日期
        int yearNow = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added to compare with the 1-based birthMonth.
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        // Start from the difference in years, then take one off if this year's birthday has not
        // yet come. Example: born 2000-06-15 and today 2024-06-14 gives 24; the months match and
        // 14 < 15, so the result is 23.
        int age = yearNow - birthYear;

        // 当前时间小于出生时间 去掉一年
        if (monthNow <= birthMonth) {
            if (monthNow == birthMonth) {
                if (dayOfMonthNow < birthDay) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    // 取得字符串的千分位分隔符:"100000" --> "100,000"
    public static String getNumBySplit(String strnum) {
        String str_temp = String.valueOf(strnum);
        String str_result = "";
        int str_length = str_temp.length();
        int temp1 = 0;

        // 整数部分，需要分隔
        if (str_length > 3) {
            // temp2 counts the full three-digit groups and temp1 the leading leftover digits.
            // Example: for "1234567", length 7 gives temp1 = 1 and temp2 = 2, so the result is
            // "1," then "234," then "567", which is "1,234,567".
            int temp2 = str_length / 3;
            temp1 = str_length % 3;
            if (temp1 > 0) {
                str_result = str_temp.substring(0, temp1) + ",";
            }
            for (int i = 0; i < temp2; i++) {
                // No comma follows the last group; every character is counted as a digit, so any
                // sign or decimal point is grouped along with the digits.
                if (i == temp2 - 1) {
                    str_result += str_temp.substring(temp1 + i * 3, temp1 + (i + 1) * 3);
                } else {
                    str_result += str_temp.substring(temp1 + i * 3, temp1 + (i + 1) * 3) + ",";
                }
            }

        } else {
            // 不用分隔
            str_result = str_temp;
        }
        return str_result;
    }

    /**
     * @brief 生日数值 转 string 2011-10-05
     */
    public static String getStrBirthDay(int year, int month, int day) {
        // %02d pads the month and day to two digits, so (2011, 10, 5) gives "2011-10-05".
        return String.format("%d-%02d-%02d", year, month, day);
    }

    /**
     * @param string 1990-01-01
     * @return 年龄
     * @Brief 根据生日计算年龄
     */
    public static int getAge(String string) {
        if (string == null) {
            return -1;
        }
        // The parsed date is midnight of that day in the default time zone; any ParseException is
        // printed and the method returns -1.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date birthDay = null;
        try {
            birthDay = dateFormat.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }

        Calendar date = Calendar.getInstance();
        // A birth date later than the current instant yields -1.
        if (date.getTime().before(birthDay)) {
            UiLog.debugLink("The birthDay is before Now.");
            return -1;
        }
        int yearNow = date.get(Calendar.YEAR);
        int monthNow = date.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = date.get(Calendar.DAY_OF_MONTH);

        // The current date fields must be read before this line, because setTime reuses the same
        // Calendar and overwrites them with the birth date.
        date.setTime(birthDay);
        int yearBirth = date.get(Calendar.YEAR);
        int monthBirth = date.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = date.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;

        // Same birthday-not-yet-reached adjustment as in the int overload.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    public static String getCountString(int count){
        // Negative counts show as "0" and values below 10000 are shown in full. Values up to
        // 999999 become whole thousands, so 12345 becomes "12k". Values from 1000000 become whole
        // millions, so 2500000 becomes "2M"; integer division truncates in both cases.
        if(count < 0){
            return "0";
        }else if(count < 10000){
            return String.valueOf(count);
        }else if(count < 1000000){
            return (count / 1000)+ "k";

        }else{
            return (count / 1000000) + "M";
        }
    }
}
