/*
 * Implements NetworkOperations by forwarding each call, with its arguments unchanged, to the
 * MailReceiverOperations given to the constructor. It returns that result, or lets its exception
 * pass through. Using another mail protocol means constructing this class with a different
 * backend.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network;

import android.content.Context;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;

import jakarta.mail.MessagingException;

public class NetworkOperationsImpl implements NetworkOperations {

    /**
     * Set only in the constructor and never replaced, so every call goes to the same backend.
     */
    private MailReceiverOperations mailReceiverOperations;

    public NetworkOperationsImpl(MailReceiverOperations mailReceiverOperations) {
        this.mailReceiverOperations = mailReceiverOperations;
    }

    @Override
    public boolean isLogin(String protocol, String host, String port, String userName, String password, Context context) {
        return mailReceiverOperations.isLogin(protocol, host, port, userName, password, context);
    }

    @Override
    public MailData downloadEmailByMessageId(Context context, String protocol, String host, String port, String userName, String password, String msgId, String folderName) {
        return mailReceiverOperations.downloadEmailByMessageId(context, protocol, host, port, userName, password, msgId, folderName);
    }

    @Override
    public void logout(Context context) throws MessagingException {
        mailReceiverOperations.logout(context);
    }
}
