package com.alvimex.library.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UtilsDate {
    /**
     * 获取最近七天的日期，以今天为分隔点
     */
    public static List<String> getRecentDates(boolean withYear) {
        Calendar cales = Calendar.getInstance();
        cales.setTime(new Date());
        List<String> days = new ArrayList<>();
        SimpleDateFormat df = null;
        if(withYear){
            df = new SimpleDateFormat("yyyy.MM.dd");
        }else{
            df = new SimpleDateFormat("MM.dd");
        }
        // Starts three days back, so the seven dates run from today-3 to today+3 with today in the
        // middle. The year is included only when withYear is true.
        cales.add(Calendar.DAY_OF_MONTH, -3);
        for (int i = 0; i <= 6; i++) {
            days.add(df.format(cales.getTime()));
            cales.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
