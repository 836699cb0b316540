/*
 * Formats dates as dd/MM/yyyy strings and orders such strings by the dates they parse to, using
 * one shared SimpleDateFormat for both.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

public class DateParser implements Comparator<String> {
    private static final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    public static String convertDateToString(Date date) {
        return dateFormat.format(date);
    }

    @Override
    public int compare(String lhs, String rhs) {
        // Stays 0 on a ParseException, so an unparseable string ranks equal to anything.
        int result = 0;
        try {
            Date value1 = Objects.requireNonNull(dateFormat.parse(lhs));

            Date value2 = dateFormat.parse(rhs);

                result = value1.compareTo(value2);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
