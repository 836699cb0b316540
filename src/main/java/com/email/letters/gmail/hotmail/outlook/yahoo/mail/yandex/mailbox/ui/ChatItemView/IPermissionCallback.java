/*
 * Declares checking and requesting storage permission for implementers to supply.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView;

public interface IPermissionCallback
{
    Boolean checkSelfStoragePermission();

    void askForStoragePermission();
}
