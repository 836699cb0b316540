/*
 * Declares the same three operations as MailReceiverOperations for the network layer.
 * NetworkOperationsImpl implements it by handing each call to a MailReceiverOperations, so callers
 * need not know which mail backend is in use.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network;

import android.content.Context;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;

import jakarta.mail.MessagingException;

public interface NetworkOperations {

    boolean isLogin(String protocol, String host, String port, String userName, String password, Context context);

    MailData downloadEmailByMessageId(Context context, String protocol, String host, String port, String userName, String password, String msgId, String folderName);

    void logout(Context context) throws MessagingException;

}
