/*
 * Shows the cached mails of one folder in a RecyclerView and keeps that list current.
 * mailListUpdate rebuilds it from GetDatas, either as subject rows or as one row per sender
 * address. On the first view after app launch, it opens a Gmail IMAP store on a background thread
 * and starts one blocking IDLE listener per watched folder. Those listeners store new messages and
 * set the volatile isNewMailArrived flag. A chain of CountDownTimers on the main thread polls that
 * flag and the background-storing flags about once a second and refreshes the list, so every view
 * change stays on the main thread.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.MainTabViewAdapterItem;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter.MainListAdapter;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.DataStoreProcess.AllMetaDataGetInBackground;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.DataStoreProcess.MailsBodyItemStoreInBackground;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.SetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.Folders;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.User;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;
import com.sun.mail.imap.IMAPFolder;

import jakarta.mail.Folder;
import jakarta.mail.FolderClosedException;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Store;
import jakarta.mail.event.MessageCountAdapter;
import jakarta.mail.event.MessageCountEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MailList extends Fragment {
    private static final String SELECTED_FOLDER = "SELECTED_FOLDER";
    private static final String IS_UPDATE_REQUIRED = "IS_UPDATE_REQUIRED";
    private String selectedFolder;
    private SwipeRefreshLayout swipeContainer;
    private String defaultFolderName;
    Context myContext;
    RecyclerView mainListItem;
    ProgressBar progressBar;
    MainListAdapter mainListAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Names of the folders to watch with IDLE. It is filled only in the launch-time branch of
     * startFolderWiseListener and read again by every reconnect.
     */
    List<String> idleOperationFolderName = new ArrayList<>();
    int currentItems, totalItems = 0, scrolloutItems;
    User currentUser;
    /**
     * The same list instance backs every MainListAdapter created here, so it is changed in place
     * and never reassigned.
     */
    List<MailData> mails = new ArrayList<>();
    boolean isScrolling = false;
    boolean isUpdateRequired = false;
    boolean isMailShowingPeopleWise = false;
    /**
     * Volatile because the IDLE listener threads write it and the main-thread timer reads and
     * clears it.
     */
    volatile boolean isNewMailArrived = false;
    /**
     * Allows one extra refresh per fragment instance, once background metadata and body storing
     * have both finished.
     */
    boolean listRefreshedAfterBodyLoad = false;
    int folderCloseErrorCount = 0;
    CountDownTimer newMailCheckTimer;
    /** The Store of the new-mail watch; log out closes it. */
    public static Store idleStore;

    /**
     * The folder and the update flag travel in the arguments Bundle, so they survive fragment
     * recreation; onCreate reads them back.
     */
    public static MailList newInstance(String selectedFolder, boolean isUpdateRequired) {
        MailList fragment = new MailList();
        Bundle args = new Bundle();
        args.putString(SELECTED_FOLDER, selectedFolder);
        args.putBoolean(IS_UPDATE_REQUIRED, isUpdateRequired);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            selectedFolder = getArguments().getString(SELECTED_FOLDER);
            isUpdateRequired = getArguments().getBoolean(IS_UPDATE_REQUIRED);
        }
        // Assumes at least one user is cached; the first one is treated as the current account.
        currentUser = GetDatas.getUser().get(0);
    }

    private void initSwipe(View view) {
        swipeContainer = view.findViewById(R.id.swipeContainer);
        // Pull to refresh only rebuilds the list from the local cache through refreshList; it does
        // not contact the server.
        swipeContainer.setOnRefreshListener(() -> {

            refreshList(view.getContext());
        });
        swipeContainer.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mail_list, container, false);
        myContext = view.getContext();

        // Snapshot of the people-wise setting; onScrolled uses it to choose the 100 or 250 item
        // limit.
        isMailShowingPeopleWise = SharePreferanceUtility.isShowingMailPeopleWise(myContext);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupMailList must run first: it assigns mainListItem, which onScrollLoadData needs. Its
        // refresh runs before initSwipe, which is why mailListUpdate null-checks swipeContainer.
        setupMailList(view);
        initSwipe(view);
        try {
            if (linearLayoutManager != null)
                totalItems = linearLayoutManager.getItemCount();
            if (isMailShowingPeopleWise != SharePreferanceUtility.isShowingMailPeopleWise(view.getContext())) {
                // When the display mode has changed, the list is rebuilt under the new mode and
                // the snapshot is updated. Nothing is rebuilt when the list is empty.
                if (mails.size() != 0) {
                    mails.clear();
                    mailListUpdate(view.getContext());
                    isMailShowingPeopleWise = SharePreferanceUtility.isShowingMailPeopleWise(view.getContext());
                }

            }
            onScrollLoadData();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setupMailList(View view) {
        mainListItem = view.findViewById(R.id.mainListItem);
        progressBar = view.findViewById(R.id.progressBar);

        // The adapter holds the shared mails list, so mailListUpdate only needs
        // notifyDataSetChanged after changing it.
        mainListAdapter = new MainListAdapter(mails, view.getContext());
        linearLayoutManager = new LinearLayoutManager(view.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mainListItem.setLayoutManager(linearLayoutManager);
        mainListItem.setAdapter(mainListAdapter);

        //update the all list from repository
        refreshList(view.getContext());

        // Listeners download mail bodies only for the folder whose name is stored under
        // "All_Mails". An empty value matches no folder name except an empty one.
        defaultFolderName = SharePreferanceUtility.getSharedPreference(myContext).getString("All_Mails", "");
        startFolderWiseListener(view);

    }

    private void startFolderWiseListener(View view) {
        // The APP_LAUNCHED flag is cleared before anything else, so the IDLE setup runs once per
        // launch, not again for later fragments or recreated views. The poll timer below starts on
        // every call.
        if (SharePreferanceUtility.isAppLaunched(view.getContext())) {
            SharePreferanceUtility.setBooleanValueInSharedPreference(view.getContext(), "APP_LAUNCHED", false);
            List<Folders> folders = GetDatas.getFolders();

            for (Folders folder : folders) {
                // Each folder whose actual name is one of All, Junk, Trash, Bin, Sent, Drafts or
                // Important is watched. It is watched under its full name, or under its localised
                // main name when the full name is empty. Any other folder is watched only if its
                // full name is INBOX. For example, a folder with actual name "Sent" and an empty
                // full name is added under its localised name, and a user folder that is not INBOX
                // is skipped.
                if (!folder.getActualFolderName().equals("All") && !folder.getActualFolderName().equals("Junk") && !folder.getActualFolderName().equals("Trash") && !folder.getActualFolderName().equals("Bin") && !folder.getActualFolderName().equals("Sent") && !folder.getActualFolderName().equals("Drafts") && !folder.getActualFolderName().equals("Important")) {
                    String folderName = folder.getFullFolderName();
                    if (folderName.equals("INBOX")) {
                        idleOperationFolderName.add(folderName);
                    }
                } else {
                    if (!folder.getFullFolderName().equals(""))
                        idleOperationFolderName.add(folder.getFullFolderName());
                    else
                        idleOperationFolderName.add(folder.getMainLocalisedFolderName());

                }
            }
            // Posted on the current thread's looper with a one-second delay. newMailListener then
            // moves the network work onto an executor thread.
            new Handler().postDelayed(() -> {
                newMailListener();
            }, 1000);

        }
        checkNewMailInEvery1sec(view.getContext());
    }

    private void refreshList(Context context) {
        // Clearing first matters because mailListUpdate only appends; without it, every refresh
        // would duplicate the rows.
        mails.clear();
        mailListUpdate(context);
        mainListAdapter = new MainListAdapter(mails, context);
        mainListItem.setAdapter(mainListAdapter);

    }

    public void checkNewMailInEvery1sec(Context context) {
        againStartCheckNewMail(context);
    }

    public void againStartCheckNewMail(Context context) {
        // Ticks about once a second for 11 seconds, and onFinish starts a new timer, so polling
        // goes on until the view is destroyed. Refreshes run here on the main thread because the
        // IDLE threads only set isNewMailArrived; it is reset before the refresh, so mail that
        // arrives during one is refreshed on the next tick.
        newMailCheckTimer = new CountDownTimer(11000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isNewMailArrived) {
                    isNewMailArrived = false;
                    try {
                        refreshList(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Once neither inbox metadata storing nor body storing is in progress, the list is
                // refreshed a single time. This picks up mails written by background jobs that do
                // not set isNewMailArrived.
                if (!listRefreshedAfterBodyLoad) {
                    if (!SharePreferanceUtility.isMetaDataStoringOfInboxInProcess(context) && !SharePreferanceUtility.isBodyContentStoringInProcess(context)) {
                        listRefreshedAfterBodyLoad = true;
                        refreshList(context);
                    }
                }
            }

            public void onFinish() {
                // Each restart replaces newMailCheckTimer, so onDestroyView always cancels the
                // timer that is currently running.
                checkNewMailInEvery1sec(context);
            }

        }.start();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        newMailCheckTimer.cancel();
    }

    /**
     * Runs on an executor thread. It connects one store with the "gimap" protocol to
     * imap.gmail.com:993 over SSL, using the first cached user's credentials. The store is
     * published in idleStore so that log out can close it. Every watched folder then gets its own
     * thread that shares this store. If the connection fails, the error is printed and no listener
     * starts; there is no retry from here.
     */
    private void checkNewMailListenerForSelectedFolder() {

        try {
            Properties props = new Properties();
            props.put(String.format("mail.%s.host", "gimap"), "imap.gmail.com");
            props.put(String.format("mail.%s.port", "gimap"), "993");
            String protocol = "gimap";
            props.setProperty(String.format("mail.%s.socketFactory.class", protocol), "javax.net.ssl.SSLSocketFactory");
            props.setProperty(String.format("mail.%s.socketFactory.fallback", protocol), "false");
            props.setProperty(String.format("mail.%s.socketFactory.port", protocol), "993");
            // Sets the number of bytes requested per partial fetch of message content.
            props.put("mail.gimap.fetchsize", "3000000");
            Session session = Session.getInstance(props);
            Store store = idleStore = session.getStore("gimap");
            store.connect(GetDatas.getUser().get(0).getEmail(), GetDatas.getUser().get(0).getPassword());

            for (String folderName : idleOperationFolderName) {
                // A separate executor per folder is needed because folderWiseListener blocks
                // inside idle. shutdown only refuses new tasks and lets the running listener keep
                // going.
                ExecutorService service = Executors.newSingleThreadExecutor();
                service.execute(() -> {
                    try {
                        Folder folder = store.getFolder(folderName);
                        // If opening the folder fails, the error is printed and that folder gets
                        // no listener or reconnect, while the other folders carry on.
                        folder.open(Folder.READ_WRITE);
                        folderWiseListener(folder, folderName, store);
                    } catch (MessagingException e) {
                        e.printStackTrace();
                    }

                });

                service.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks for as long as the folder stays open; it leaves by an exception, or when the folder
     * does not support IDLE, and either way hands over to reopenClosedFolder.
     */
    private void folderWiseListener(Folder folder, String folderName, Store store) {

        try {
            folder.addMessageCountListener(new MessageCountAdapter() {
                @Override
                public void messagesAdded(final MessageCountEvent ev) {
                    final Message[] messages = ev.getMessages();
                    for (Message message : messages) {
                        try {
                            // Metadata for each new message is stored first. Only if that returns
                            // non-null and this is the default folder is the body downloaded as
                            // well. The folder key is the full name, or the plain name when the
                            // full name is empty.
                            if (AllMetaDataGetInBackground.downloadAllContentFromEachEmails(GetDatas.getUser().get(0).getEmail(), message.getFolder().getFullName().equals("") ? message.getFolder().getName() : message.getFolder().getFullName(), message, true) != null) {
                                if (folderName.equals(defaultFolderName)) {
                                    MailsBodyItemStoreInBackground.downloadAllBodyContentFromEachEmails(message.getFolder().getFullName().equals("") ? message.getFolder().getName() : message.getFolder().getFullName(), message);

                                }
                            }
                            // The folder count update and the flag happen even when metadata
                            // storing returned null. An exception skips them only for that
                            // message; the loop continues with the rest.
                            SetDatas.updateFolderData(folderName, folder.getMessageCount());
                            isNewMailArrived = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
            // This thread will handle the updates received from the IMAP server.
            boolean supportsIdle = false;
            try {
                // The first idle call also probes for support. A MessagingException marks IDLE as
                // unsupported and leads to reopenClosedFolder. A FolderClosedException is rethrown
                // so the outer catch handles it, which also reconnects.
                if (folder instanceof IMAPFolder) {
                    IMAPFolder f = (IMAPFolder) folder;
                    f.idle();
                    supportsIdle = true;
                }
            } catch (FolderClosedException fex) {
                throw fex;
            } catch (MessagingException mex) {
                supportsIdle = false;
            }

            // idle returns after each server notification, so the loop re-enters it to keep
            // listening until an exception ends it.
            while (true) {
                if (supportsIdle && folder instanceof IMAPFolder) {

                    IMAPFolder f = (IMAPFolder) folder;
                    f.idle();
                } else {

                    reopenClosedFolder(store);
                    break;
                }

            }

        } catch (Exception e) {
            reopenClosedFolder(store);
            e.printStackTrace();
        }

    }

    /**
     * Starts at most one reconnect per fragment instance: folderCloseErrorCount is never reset, so
     * after the first call every later one does nothing. None once the user has logged out.
     */
    private void reopenClosedFolder(Store store) {
        try {
            // The delayed task runs on the main looper after 20 seconds, so the counter check and
            // increment always happen on the main thread, whatever thread called this.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                try {
                    if (folderCloseErrorCount == 0 && GetDatas.getUser().contains(currentUser)) {
                        folderCloseErrorCount++;
                        // Closing the old store is network I/O, and Android forbids that on the
                        // main thread, so it runs on its own thread.
                        new Thread(() -> {
                            try {
                                store.close();
                            } catch (MessagingException e) {
                                e.printStackTrace();
                            }
                        }).start();
                        // Opens a fresh store and restarts listeners for every name still held in
                        // idleOperationFolderName.
                        newMailListener();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mailListUpdate(Context context) {

        try {
            // Stops the pull-to-refresh spinner whenever the list is rebuilt, including after a
            // timer refresh.
            if (swipeContainer != null)
                swipeContainer.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Sent and Drafts are always listed by subject, and the saved preference is switched
            // off too. The people-wise step below is then skipped, and the setting stays off for
            // later folders.
            if (GetDatas.getFolderByFolderName(selectedFolder).getActualFolderName().trim().equals("Sent") || GetDatas.getFolderByFolderName(selectedFolder).getActualFolderName().trim().equals("Drafts")) {
                SharePreferanceUtility.setBooleanValueInSharedPreference(context, "SHOW_MAIL_LIST_PEOPLE_WISE", false);
                mails.addAll(GetDatas.getSubjectWiseMailByUserEmailId(currentUser.getEmail(), selectedFolder));

            } else
                mails.addAll(SharePreferanceUtility.isShowingMailPeopleWise(context) ? GetDatas.getPeopleWiseMailByUserEmailId(currentUser.getEmail(), selectedFolder) : GetDatas.getSubjectWiseMailByUserEmailId(currentUser.getEmail(), selectedFolder));

            if (SharePreferanceUtility.isShowingMailPeopleWise(context)) {
                List<MailData> dataList = new ArrayList<>();

                List<String> emailAddresses = new ArrayList<>();
                for (MailData mail : mails) {
                    String from = mail.getFrom();
                    final String regex = "[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+";
                    final Pattern pattern = Pattern.compile(regex);
                    final Matcher matcher = pattern.matcher(from);
                    while (matcher.find()) {
                        if (!matcher.group().equals(currentUser.getEmail())) {
                            // One row per address: only a mail from an address not seen yet is added.
                            if (!emailAddresses.contains(matcher.group())) {
                                dataList.add(mail);
                                emailAddresses.add(matcher.group());
                            }
                        }
                    }
                }

                mails.clear();
                mails.addAll(dataList);
            }
            // Runs on the thread that called mailListUpdate, which is the main thread for the
            // refresh and timer paths.
            mainListAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isScrolling is set when the user starts dragging. It is cleared once the last item is
     * visible while the list is below its limit. For example, with 20 items, 8 children shown and
     * the first visible at 12, 8 + 12 = 20 clears it.
     */
    private void onScrollLoadData() {
        mainListItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                scrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();
                if (totalItems < (isMailShowingPeopleWise ? 100 : 250)) {
                    if (isScrolling && (currentItems + scrolloutItems == totalItems)) {
                        isScrolling = false;
                    }
                }
            }
        });
    }

    /**
     * The executor is shut down right after submitting, so its single thread ends once the
     * connection setup and listener launch return.
     */
    private void newMailListener() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(this::checkNewMailListenerForSelectedFolder);
        executorService.shutdown();
    }
}
