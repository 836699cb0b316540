package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView;

/**
 * A day header row of the conversation list.
 */
public class DateObject extends ListObject {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int getType(String userEmailId) {
        return TYPE_DATE;
    }
}
