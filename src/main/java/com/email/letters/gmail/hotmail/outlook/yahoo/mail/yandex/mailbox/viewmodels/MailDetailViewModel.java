package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.viewmodels;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.RepoServices;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.DataBaseOperationsImpl;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network.ImapOrPop3EmailReceiver;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network.NetworkOperationsImpl;

/**
 * Fetches the body of one mail on demand for the conversation and full mail screens.
 */
public class MailDetailViewModel extends ViewModel {

    /**
     * Downloads the mail's body over IMAP on a background thread; the body is stored in the
     * database and the mail returned by RepoServices.downloadEmailBodyById (null when the mail is
     * not cached) is posted to the returned LiveData.
     */
    public MutableLiveData<MailData> getDetailsOfTheMail(Context context, String messageId, String folderName) {
        MutableLiveData<MailData> mailLiveData = new MutableLiveData<>();
        new Thread(() -> {
            RepoServices repoServices = new RepoServices(new DataBaseOperationsImpl(),
                    new NetworkOperationsImpl(new ImapOrPop3EmailReceiver()));
            mailLiveData.postValue(repoServices.downloadEmailBodyById(context, messageId, folderName));
        }).start();
        return mailLiveData;
    }
}
