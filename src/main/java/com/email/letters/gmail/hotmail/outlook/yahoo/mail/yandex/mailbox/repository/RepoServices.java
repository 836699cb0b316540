/*
 * Repository facade that passes login checks, single-message downloads and logout straight to
 * NetworkOperations, keeping the DatabaseOperations it receives in a field.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository;

import android.content.Context;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.DatabaseOperations;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.User;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network.NetworkOperations;

import jakarta.mail.MessagingException;

import java.util.List;

public class RepoServices {

    private DatabaseOperations databaseOperations;
    private NetworkOperations networkOperations;
    public RepoServices(DatabaseOperations localStore, NetworkOperations remoteStore) {
        this.databaseOperations = localStore;
        this.networkOperations = remoteStore;
    }

    public boolean isLogin(String protocol, String host, String port,
                           String username, String password, Context context) {
        return networkOperations.isLogin(protocol, host, port, username, password, context);
    }

    /**
     * Takes the email and password of the first stored user and always targets Gmail IMAP over SSL
     * port 993 with the gimap provider; an empty user list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public MailData downloadEmailBodyById(Context context , String uid, String localFolderName){

        List<User> dbUser = GetDatas.getUser();

        return networkOperations.downloadEmailByMessageId(context, "gimap",
                "imap.gmail.com",
                "993",
                dbUser.get(0).getEmail(),
                dbUser.get(0).getPassword(), uid, localFolderName );
    }

    public void logoutFromEmailServer(Context context) throws MessagingException {
        networkOperations.logout(context);
    }
}
