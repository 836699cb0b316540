package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView;

/**
 * A class to have a list of object view.
 */
public abstract class  ListObject {
    //type for the list based on the view type as right or left.
    public  static final int  TYPE_DATE = 0;
    public  static final int TYPE_GENERAL_RIGHT = 1;
    public static final int TYPE_GENERAL_LEFT = 2;

    public abstract int getType(String userEmailId);
}
