/*
 * Declares the two cache reads the repository needs: one mail looked up by its numeric message
 * number, and all stored users.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.User;

import java.util.List;

public interface DatabaseOperations {

    MailData getMailByMessageId(long messageNumber);

    List<User> getUser();
}
