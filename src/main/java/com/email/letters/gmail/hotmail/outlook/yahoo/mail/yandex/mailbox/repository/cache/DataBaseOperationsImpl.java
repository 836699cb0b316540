/*
 * Realm-backed DatabaseOperations. getUser queries through a Realm opened once in the constructor
 * and returns live results bound to the thread that built the object, while getMailByMessageId
 * opens its own default instance per call and closes it before returning.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.User;

import io.realm.Realm;

import java.util.List;

public class DataBaseOperationsImpl implements DatabaseOperations{
    /**
     * Held for getUser only.
     */
    private final Realm realm;

    public DataBaseOperationsImpl(){
        this.realm = Realm.getDefaultInstance();
    }

    /**
     * The argument is matched against the messageNumber field, not messageId. Returns an unmanaged
     * copy, or null when nothing matches.
     */
    @Override
    public MailData getMailByMessageId(long messageNumber) {
        Realm realm = null;
        MailData[] mailData = {null};
        try{
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(rRealm -> {
                MailData storedMail =
                        rRealm.where(MailData.class).equalTo("messageNumber",messageNumber).findFirst();
                // The copy is taken inside the transaction so the result stays readable after the
                // instance is closed in finally.
                mailData[0] = storedMail != null ? rRealm.copyFromRealm(storedMail) : null;
            });
        } finally {
            if(realm != null)
                realm.close();
        }
        return mailData[0];
    }

    @Override
    public List<User> getUser() {
        return realm.where(User.class).findAll();
    }
}
