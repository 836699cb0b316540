/*
 * Contract a mail backend fulfils: check a login, download one message for a given Message-ID and
 * folder, and log out. ImapOrPop3EmailReceiver implements it, and NetworkOperationsImpl forwards
 * calls to it.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network;

import android.content.Context;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;

import jakarta.mail.MessagingException;

public interface MailReceiverOperations {

    MailData downloadEmailByMessageId(Context context, String protocol, String host, String port, String userName, String password, String msgId, String folderName);

    boolean isLogin(String protocol, String host, String port, String userName, String password, Context context);

    void logout(Context context) throws MessagingException;

}
