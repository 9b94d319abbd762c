package cn.bmob.v3.datatype;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for the Bmob SDK (no registry serves it): a date in the rows' "yyyy-MM-dd HH:mm:ss" form. */
public class BmobDate {
    private final String date;

    public BmobDate(Date date) {
        this.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    public String getDate() {
        return date;
    }
}
