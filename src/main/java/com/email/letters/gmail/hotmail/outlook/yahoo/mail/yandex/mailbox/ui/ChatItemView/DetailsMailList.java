/*
 * Shows the cached mails exchanged with one correspondent, or the mails of one thread, as a chat
 * grouped under date headers, with a quick-reply bar at the bottom. onCreate first binds views and
 * lists and starts the new-mail listener and the polling timer. It then reads the intent extras
 * and fills the toolbar from the sender or recipient address. Only after that does it load mails,
 * because the lookups use the address that setUpToolBar parsed. A background IMAP idle loop sets
 * isNewMailArrived, and a chain of CountDownTimers polls that flag on the main thread and rebuilds
 * the list. Replies go through SendMail, whose result comes back through processFinish.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter.ChatAdapter;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.AttachmentFile;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.SubjectList;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.User;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network.ImapOrPop3EmailReceiver;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ComposeMail;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.SendMail;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.viewmodels.MailDetailViewModel;
import com.sun.mail.imap.IMAPFolder;

import jakarta.mail.MessagingException;
import jakarta.mail.Store;
import jakarta.mail.event.MessageCountAdapter;
import jakarta.mail.event.MessageCountEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Implements two callbacks: SubjectListListener delivers a subject picked in the bottom sheet to
 * selectedMailSubject, and AsyncResponse delivers SendMail's outcome to processFinish.
 */
public class DetailsMailList extends AppCompatActivity implements BottomSheetSubjectList.SubjectListListener, SendMail.AsyncResponse {

    Toolbar toolbar;
    RecyclerView chatList;
    ChatAdapter chatAdapter;
    /**
     * The mails the chat is built from. In people-wise mode mailSorting fills and sorts them; in
     * thread mode the whole list is replaced by the thread lookup.
     */
    List<MailData> mails;
    List<MailData> newSubjectWiseMailList;
    ProgressBar progressBar;
    LinearLayout addImageFromCameraLayout, attachmentAddLayout, sendInstantMailLayout;
    EditText instantTypedReplyMailBody;
    TextView subjectTextShowInInstantReply, instantReplyResponseShow;
    /**
     * One entry per mail subject, deduplicated by removeDuplicates and handed to the subject
     * bottom sheet.
     */
    ArrayList<SubjectList> subjectList;
    LinearLayout subjectNameShowInInstantMailReply, messageSendResponseFloatingView;
    User user;
    /**
     * folderName comes from the "All_Mails" preference; selectedFolderName comes from the intent
     * and falls back to folderName when the extra is absent.
     */
    String folderName = "", fromMail = "", toMail = "", subject = "", senderNameText = "", senderEmailIdText = "",
            receiverNameText = "", receiverEmailIdText = "", defaultFolderName = "",
            receiverNameFirstLetterText = "", senderNameFirstLetterText = "", msgId, selectedFolderName = "";
    /**
     * Recipients of the quick reply; setUpToolBar adds the parsed correspondent address to
     * senderMail. Nothing in this class adds to ccMail or bccMail.
     */
    List<String> senderMail, ccMail, bccMail;
    TextView senderNameFirstLetter, senderName, senderEmailId;
    List<MailData> fromMails, toMails;
    List<AttachmentFile> attachmentFilesList;
    MailDetailViewModel mailDetailViewModel;
    ExecutorService executorService;
    /**
     * Written by a Handler posted to the main looper and read in the timer's onTick, so both the
     * write and the read happen on the main thread.
     */
    boolean isNewMailArrived = false;
    ImageView expandMailToComposeMail, backButton, searchItems;
    ImageView sendIcon;
    /**
     * Counts listener restarts in reopenClosedFolder; once it reaches 3, no further restart is
     * made.
     */
    int folderCloseErrorCount = 0;
    /**
     * Holds only the currently running timer of the chain, so onDestroy can cancel the live one.
     */
    CountDownTimer mailStoreCheckTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_mail_list);

        // Must come first, because every later step uses the views, lists and adapter created
        // here.
        itemInitialization();

        getItemInformationFromPrevPage();

        // Needs selectedFolderName and fromMail/toMail from the previous step. It also sets
        // senderEmailIdText, which loadMailBody uses for its lookups.
        setUpToolBar();

        loadMailBody();
        onSearchClick();
        onClickOfExpandInstantReply();
        onClickOfSubjectHeaderInInstantReply();
        onClickOfAddAttachmentInInstantReply();
        OnClickOfAddImageFromCameraInInstantReply();
        OnClickOnSendInstantMail();

    }

    private void OnClickOnSendInstantMail() {

        sendInstantMailLayout.setOnClickListener(v -> {
            if(instantTypedReplyMailBody.getText().toString().length()==0 || senderMail.toString().toLowerCase(Locale.ROOT).contains("no-reply") || senderMail.toString().toLowerCase(Locale.ROOT).contains("noreply")){
                // Repeats the no-reply test to choose the toast: the no-reply message wins even
                // when the body is also empty.
                if (senderMail.toString().toLowerCase(Locale.ROOT).contains("no-reply") || senderMail.toString().toLowerCase(Locale.ROOT).contains("noreply")) {
                    Toast.makeText(v.getContext(), "This is a no reply mail!", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(v.getContext(), "Please write something to send!", Toast.LENGTH_SHORT).show();
                }


            }else{
                // Index 0 is the newest mail with the shown subject. Its HTML body and message
                // number are sent along with the reply, so without such a mail nothing is sent.
                List<MailData> mailData = sameSubjectMails();
                if (mailData.size() == 0) {
                    Toast.makeText(DetailsMailList.this, "Something went wrong. Please try again later", Toast.LENGTH_LONG).show();
                    return;
                }
                // The reply is addressed to senderMail with the subject shown in the reply bar,
                // and it carries the newest same-subject mail's HTML body and message number.
                SendMail sendMail = new SendMail(DetailsMailList.this, DetailsMailList.this,
                        senderMail, ccMail, bccMail, subjectTextShowInInstantReply.getText().toString(),
                        instantTypedReplyMailBody.getText().toString(), user.getEmail(),
                        false, false, false,attachmentFilesList,
                        mailData.get(0).getBodyHtml(), mailData.get(0).getMessageNumber(),
                        "", "", folderName, true);
                // Runs on the shared thread pool instead of AsyncTask's default serial executor,
                // so it does not queue behind other AsyncTasks.
                sendMail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        });
    }

    /**
     * Collects the mails whose subject exactly equals the one shown in the reply bar. A mail whose
     * subject throws here is skipped. The result is ordered newest first by receive date.
     */
    private List<MailData> sameSubjectMails() {
        List<MailData> mailData = new ArrayList<>();

        for (MailData mail : mails) {
            try {
                // The match is exact and case-sensitive. A null subject throws here, and the catch
                // below skips that mail.
                if (mail.getSubject().equals(subjectTextShowInInstantReply.getText().toString()))
                    mailData.add(mail);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        // The comparator compares t1 against mail, which reverses the natural order: a later
        // receive date sorts before an earlier one.
        Collections.sort(mailData, (mail, t1) ->
                t1.getReceiveDate().compareTo(mail.getReceiveDate()));

        return mailData;
    }

    private void OnClickOfAddImageFromCameraInInstantReply() {
        addImageFromCameraLayout.setOnClickListener(v -> {

        });
    }

    private void onClickOfSubjectHeaderInInstantReply() {
        // Passes the subject list, the correspondent address and the current draft text. The
        // chosen subject comes back through selectedMailSubject.
        subjectNameShowInInstantMailReply.setOnClickListener(v ->
                BottomSheetSubjectList.newInstance(subjectList, senderEmailIdText,
                        instantTypedReplyMailBody.getText().toString())
                .show(getSupportFragmentManager(), " AccountDetailsSettingsBottomDialog"));
    }

    private void onClickOfAddAttachmentInInstantReply() {
        attachmentAddLayout.setOnClickListener(v -> {

        });
    }

    private void onClickOfExpandInstantReply() {
        expandMailToComposeMail.setOnClickListener(v -> {
            // Stays 0 only when no same-subject mail exists, and in that case the toast branch
            // runs instead of opening the composer.
            int forwardMsgNumber = 0;
            List<MailData> mailData = sameSubjectMails();
            if (mailData.size() > 0)
                forwardMsgNumber = mailData.get(0).getMessageNumber();

            if (mailData.size() > 0) {
                // Hands the draft text and subject to the full composer so the user can continue
                // the same reply there. "fromForward" is passed as the string "false", not as a
                // boolean.
                Intent intent = new Intent(DetailsMailList.this, ComposeMail.class);
                intent.putExtra("fromMail", senderEmailIdText);
                intent.putExtra("bodyText", instantTypedReplyMailBody.getText().toString());
                intent.putExtra("subjectText", subjectTextShowInInstantReply.getText().toString());
                intent.putExtra("forwarded_msgId", forwardMsgNumber);
                intent.putExtra("fromForward", "false");

                startActivity(intent);
            } else {
                Toast.makeText(DetailsMailList.this, "Something went wrong. Please try again later", Toast.LENGTH_LONG).show();

            }

        });
    }


    private void itemInitialization() {
        progressBar = findViewById(R.id.progressBar);
        chatList = findViewById(R.id.chatMails);
        toolbar = findViewById(R.id.chat_toolbar);
        searchItems = findViewById(R.id.searchChatItems);
        senderNameFirstLetter = findViewById(R.id.senderNameFirstLatter);
        senderName = findViewById(R.id.senderName);
        senderEmailId = findViewById(R.id.senderEmailId);
        expandMailToComposeMail = findViewById(R.id.expandMailToComposeMail);
        subjectNameShowInInstantMailReply = findViewById(R.id.subjectNameShowInInstantMailReply);
        addImageFromCameraLayout = findViewById(R.id.addImageFromCameraLayout);
        attachmentAddLayout = findViewById(R.id.attachmentAddLayout);
        sendInstantMailLayout = findViewById(R.id.sendInstantMailLayout);
        instantTypedReplyMailBody = findViewById(R.id.instant_type_text);
        subjectTextShowInInstantReply = findViewById(R.id.subjectTextShowInInstantReply);
        sendIcon = findViewById(R.id.sendIcon);
        // Starts with the inactive icon; afterTextChanged switches it once text is typed.
        sendIcon.setBackgroundResource(R.drawable.ic_send);
        backButton = findViewById(R.id.backButton);
        instantReplyResponseShow = findViewById(R.id.instantReplyResponseShow);
        messageSendResponseFloatingView = findViewById(R.id.messageSendResponseFloatingView);

        // Requires at least one cached user and takes the first one; get(0) on an empty list
        // throws.
        user = GetDatas.getUser().get(0);
        listInitialize();
        bindRecyclerView();
        defaultFolderName = SharePreferanceUtility.getSharedPreference(DetailsMailList.this)
                .getString("All_Mails", "");

        // start listening for new mails only once while the chat view is open
        if (!SharePreferanceUtility.isChatViewOpened(DetailsMailList.this)) {
            SharePreferanceUtility.setBooleanValueInSharedPreference(DetailsMailList.this, "CHAT_VIEW", true);
            newMailListener();
        }
        // Unlike the listener, the polling timer starts for every instance.
        checkMailStorePeriodically(this);

        onTextChangeInInstantReply();

    }

    private void onTextChangeInInstantReply() {
        instantTypedReplyMailBody.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text counts as empty here and keeps the inactive icon.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    sendIcon.setBackgroundResource(R.drawable.ic_send);
                } else {
                    // A no-reply correspondent keeps the inactive icon even while text is present.
                    if(senderMail.toString().toLowerCase(Locale.ROOT).contains("no-reply") || senderMail.toString().toLowerCase(Locale.ROOT).contains("noreply")) {

                    }else{
                        sendIcon.setBackgroundResource(R.drawable.ic_send_active);
                    }
                }
            }
        });
    }


    /**
     * Replaces every list with a new empty one, so a timer-driven reload does not append onto the
     * previous mails or subjects.
     */
    private void listInitialize() {
        mails = new ArrayList<>();
        fromMails = new ArrayList<>();
        toMails = new ArrayList<>();
        attachmentFilesList = new ArrayList<>();
        subjectList = new ArrayList<>();
        newSubjectWiseMailList = new ArrayList<>();
        senderMail = new ArrayList<>();
        ccMail = new ArrayList<>();
        bccMail = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the reload timer chain, so it no longer reloads this screen's views.
        if (mailStoreCheckTimer != null)
            mailStoreCheckTimer.cancel();
        try {
            if (executorService != null) {
                executorService.shutdown();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void newMailListener() {

        // Each call creates a new single-thread executor and overwrites the field, including
        // restarts made from reopenClosedFolder.
        executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> runIdleOperationInDefaultFolder(DetailsMailList.this));
    }

    private void runIdleOperationInDefaultFolder(Context context) {
        try {
            String emailID = GetDatas.getUser().get(0).getEmail();
            String password = GetDatas.getUser().get(0).getPassword();

            // Connects with the first cached user's credentials, using the shared store and inbox
            // fields of SharePreferanceUtility that the listener and idle loop below use.
            ImapOrPop3EmailReceiver.storeConnect(emailID, password,
                    folderName, context, true,
                    SharePreferanceUtility.store, SharePreferanceUtility.folderInbox);

            SharePreferanceUtility.folderInbox.addMessageCountListener(new MessageCountAdapter() {
                @Override
                public void messagesAdded(MessageCountEvent ev) {
                    if (ev.getMessages().length > 0) {
                        // The flag is set 15 s after the event, and the timer checks it about
                        // every 5 s, so a new mail shows roughly 15 to 20 s after the server
                        // reports it.
                        new Handler(Looper.getMainLooper()).postDelayed(() ->
                                isNewMailArrived = true, 15 * 1000);

                    }
                }
            });

            try {
                // IMAPFolder.idle blocks until the server reports a change and then returns; the
                // loop re-enters it at once, so this thread stays here until idle throws.
                while (true) {
                    ((IMAPFolder) SharePreferanceUtility.folderInbox).idle();
                }
            } catch (Exception exception) {
                // Any exception from idle, such as a closed folder or a dropped connection,
                // schedules a restart of the listener.
                reopenClosedFolder(SharePreferanceUtility.store);
                exception.printStackTrace();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void reopenClosedFolder(Store store) {

        try {
            // The restart decision runs on the main thread 20 s after the failure.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                try {
                    // The counter is never reset for this activity instance. After three reopen
                    // attempts, or once the user has logged out, the listener is not restarted.
                    if (folderCloseErrorCount < 3 && GetDatas.getUser().contains(user)) {
                        folderCloseErrorCount++;
                        // Closing the store does network I/O, which Android forbids on the main
                        // thread, so it runs on its own thread. The new listener starts without
                        // waiting for the close to finish.
                        new Thread(() -> {
                            try {
                                store.close();
                            } catch (MessagingException e) {
                                e.printStackTrace();
                            }
                        }).start();
                        newMailListener();
                    }
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }


            }, 20 * 1000);

        } catch (
                Exception exception) {
            exception.printStackTrace();
        }


    }

    private void getItemInformationFromPrevPage() {
        // getStringExtra returns null for a missing extra, and of these only selectedFolderName
        // gets a fallback.
        msgId = getIntent().getStringExtra("messageId");
        selectedFolderName = getIntent().getStringExtra("folderName");
        fromMail = getIntent().getStringExtra("senderName");
        toMail = getIntent().getStringExtra("receiverName");
        subject = getIntent().getStringExtra("Subject");
        folderName = SharePreferanceUtility.getSharedPreference(DetailsMailList.this)
                .getString("All_Mails", "");

        if (selectedFolderName == null)
            selectedFolderName = folderName;


    }

    private void onSearchClick() {
        searchItems.setOnClickListener(v -> {

        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void setUpToolBar() {
        setSupportActionBar(toolbar);

        backButton.setOnClickListener(v -> onBackPressed());

        // The recipient-side branch is taken only when the selected folder's actual name, trimmed,
        // is exactly "Sent".
        if (!GetDatas.getFolderByFolderName(selectedFolderName).getActualFolderName().trim().equals("Sent")) {
            if (SharePreferanceUtility.isShowingMailPeopleWise(this)) {
                try {
                    senderNameText = fromMail.split("[@&.?$+\\-<>]+")[0];
                    Pattern pattern = Pattern.compile("[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+");
                    Matcher matcher = pattern.matcher(fromMail);
                    // If the text holds several addresses, the last match wins.
                    while (matcher.find()) {
                        senderEmailIdText = (matcher.group());
                    }
                    if (!senderNameText.equals("")) {
                        // Takes the first letter or digit, upper-cased. If the name has none,
                        // charAt(0) throws, the catch below handles it, and the letter stays
                        // empty.
                        senderNameFirstLetterText = String.valueOf(senderNameText.replaceAll("[^A-Za-z0-9]", "").charAt(0)).toUpperCase();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                senderNameFirstLetter.setText(senderNameFirstLetterText);
                senderName.setText(senderNameText);
                // senderEmailIdText starts as "" and matcher.group() never returns null, so this
                // branch runs even when nothing matched, and then an empty string is added.
                if (senderEmailIdText != null) {
                    senderMail.add(senderEmailIdText);
                    senderEmailId.setText(senderEmailIdText);
                }
            } else {
                // In subject mode the subject replaces the person's name as the title, and its
                // first letter or digit becomes the avatar letter.
                senderName.setText(subject);
                if (!subject.equals("")) {
                    String subjectLetters = subject.replaceAll("[^A-Za-z0-9]", "");
                    if (!subjectLetters.isEmpty())
                        senderNameFirstLetterText = String.valueOf(subjectLetters.charAt(0)).toUpperCase();
                }
                senderNameFirstLetter.setText(senderNameFirstLetterText);

            }
        } else if (!TextUtils.isEmpty(toMail) && !toMail.equals("")) {
            try {
                receiverNameText = toMail.split("[@&.?$+\\-<>]+")[0];
                Pattern pattern = Pattern.compile("[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+");
                Matcher matcher = pattern.matcher(toMail);
                while (matcher.find()) {
                    receiverEmailIdText = (matcher.group());
                }
                // The chat is with the recipient, so its mails are looked up by that address.
                senderEmailIdText = receiverEmailIdText;

                if (!receiverNameText.equals("")) {
                    receiverNameFirstLetterText = String.valueOf(receiverNameText.replaceAll("[^A-Za-z0-9]", "").charAt(0)).toUpperCase();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            senderNameFirstLetter.setText(receiverNameFirstLetterText);
            senderName.setText(receiverNameText);

            if (receiverEmailIdText != null) {
                senderMail.add(receiverEmailIdText);
                senderEmailId.setText(receiverEmailIdText);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The in-progress flag is cleared only on back navigation, not in onDestroy.
        super.onBackPressed();
        SharePreferanceUtility.setBooleanValueInSharedPreference(DetailsMailList.this,
                "IS_INDIVIDUAL_MAIL_STORE_IN_PROGRESS", false);
    }

    private void loadMailBody() {
        mailDetailViewModel = new ViewModelProvider(this).get(MailDetailViewModel.class);

        // When the preference is unset, the people-wise mode is used.
        if (SharePreferanceUtility.getSharedPreference(this)
                .getBoolean("SHOW_MAIL_LIST_PEOPLE_WISE", true)) {
            subjectNameShowInInstantMailReply.setVisibility(View.VISIBLE);
            // People-wise mode gathers mails both from and to the correspondent in the all-mails
            // folder.
            fromMails = GetDatas.getAllMailsByFromEmailIdFromMsgId(senderEmailIdText, folderName);
            toMails = GetDatas.getAllMailsByToEmailIdFromMsgId(senderEmailIdText, folderName);
            mailSorting();

            // If the all-mails folder gives nothing, the same lookup is repeated in the folder the
            // user came from.
            if (mails.size() == 0) {
                fromMails = GetDatas.getAllMailsByFromEmailIdFromMsgId(senderEmailIdText, selectedFolderName);
                toMails = GetDatas.getAllMailsByToEmailIdFromMsgId(senderEmailIdText, selectedFolderName);
                mailSorting();
            }
        } else {
            subjectNameShowInInstantMailReply.setVisibility(View.INVISIBLE);
            // Thread mode loads the mails linked to the opened message id.
            mails = GetDatas.getAllThreadMailsFromMsgId(msgId, folderName);

            //show the Subject in Instant Reply and the sender IDs in the toolbar
            try {
                if (mails.size() != 0) {
                    subjectTextShowInInstantReply.setText(mails.get(0).getSubject());

                    //for showing senderNameText in toolbar
                    senderNameText = fromMail.split("[@&.?$+\\-<>]+")[0];

                    // When both Cc and Bcc are set, the Bcc result replaces the Cc result. Each
                    // result is built by senderIDSet from the header parts plus the current name.
                    if (!TextUtils.isEmpty(mails.get(0).getCc())) {
                        senderNameText = senderIDSet(mails.get(0).getCc());
                    }

                    if (!TextUtils.isEmpty(mails.get(0).getBcc())) {
                        senderNameText = senderIDSet(mails.get(0).getBcc());
                    }

                    senderEmailId.setText(senderNameText + " & me");

                } else {
                    Toast.makeText(DetailsMailList.this, "Something went wrong. Please try again later", Toast.LENGTH_LONG).show();
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }

        // Adds one entry per mail, each with the latest receive date for that subject; repeated
        // subjects are removed next.
        for (MailData mail : mails) {
            subjectList.add(new SubjectList(mail.getSubject(),
                    GetDatas.getLatestMailReceiveDateBySubject(mail.getSubject(), folderName)));

        }

        removeDuplicates(subjectList);

        if (subjectList.size() != 0) {
            // Shows the last entry after deduplication, which is the subject whose first
            // appearance in mails comes latest. With subjects A, B, A in that order, the bar shows
            // B.
            subjectTextShowInInstantReply.setText(subjectList.get(subjectList.size() - 1).getSubjectName());
        }

        groupDataIntoHashMap(mails);

    }

    private String senderIDSet(String senderID) {
        String newSenderId = "";
        String[] senderIdArray = senderID.split("[@&.?$+\\-<>]+");
        List<String> senderIdList = new ArrayList<>(Arrays.asList(senderIdArray));
        senderIdList.add(senderNameText);

        // Streams need API 24 (N); below that, join builds the same comma-separated text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newSenderId = senderIdList.stream().collect(Collectors.joining(","));
        } else {
            newSenderId = join(",", senderIdList);
        }
        return newSenderId;
    }

    /**
     * Returns "" for a null or empty list and otherwise places delim only between values, never
     * after the last one.
     */
    private static String join(String delim, List<String> values) {
        String value = "";
        if (values != null && values.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < values.size(); i++) {
                sb.append(values.get(i));
                if (i != values.size() - 1)
                    sb.append(delim);
            }
            value = sb.toString();
        }
        return value;
    }


    /**
     * Keeps the first occurrence of each non-empty subject and drops later copies. It also drops
     * empty subjects that follow a non-empty one, but empty subjects before the first non-empty
     * one survive. After a removal, j-- and size-- keep the scan on the element that shifted into
     * the freed slot.
     */
    private void removeDuplicates(List<SubjectList> subjects) {
        int size = subjects.size();
        for (int i = 0; i < size; i++) {
            for (int j = i + 1; j < size; j++) {
                try {
                    if (TextUtils.isEmpty(subjects.get(i).getSubjectName())) {
                        continue;
                    }
                    else if (TextUtils.isEmpty(subjects.get(j).getSubjectName())) {
                        subjects.remove(j--);
                        size--;
                    }
                    else if (subjects.get(i).getSubjectName().equals(subjects.get(j).getSubjectName())) {
                        subjects.remove(j--);
                        size--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends from-mails, then to-mails, so a mail present in both lists appears twice. Sorting is
     * ascending by receive date, which puts the newest at the bottom of the chat.
     */
    private void mailSorting() {
        mails.addAll(fromMails);
        mails.addAll(toMails);

        // Every mail needs a receive date; a null date throws here, and nothing catches it.
        Collections.sort(mails,(mailData, t1) ->  mailData.getReceiveDate()
                        .compareTo(t1.getReceiveDate()));
    }


    private void bindRecyclerView() {
        // Recreated on each reload with no data, so the chat starts empty until
        // generateListFromMap supplies the rows.
        chatAdapter = new ChatAdapter(null);
        chatAdapter.setUser(user.getEmail().trim());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        chatList.setLayoutManager(layoutManager);
        chatList.setItemAnimator(new DefaultItemAnimator());
        chatList.setAdapter(chatAdapter);
    }


    private void groupDataIntoHashMap(List<MailData> chatModelList) {
        // LinkedHashSet keeps each day's mails in the order of the sorted input, oldest first in
        // people-wise mode, and drops any mail equal to one already there under MailData's equals
        // and hashCode.
        LinkedHashMap<String, Set<MailData>> groupedHashMap = new LinkedHashMap<>();
        for (MailData mail : chatModelList) {
            String sentDate = DateParser.convertDateToString(mail.getReceiveDate());

            if (groupedHashMap.containsKey(sentDate)) {
                // The key is already in the HashMap; add the pojo object
                // against the existing key.
                try {
                    Objects.requireNonNull(groupedHashMap.get(sentDate)).add(mail);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            } else {
                // The key is not there in the HashMap; create a new key-value pair
                Set<MailData> list = new LinkedHashSet<>();
                list.add(mail);
                groupedHashMap.put(sentDate, list);
            }
        }
        generateListFromMap(groupedHashMap);
    }


    private void generateListFromMap(LinkedHashMap<String, Set<MailData>> groupedHashMap) {
        List<ListObject> consolidatedList = new ArrayList<>();

        List<String> list = new ArrayList<>(groupedHashMap.keySet());
        // The day keys are ordered with DateParser as the comparator, not by insertion order.
        Collections.sort(list, new DateParser());

        for (String date : list) {
            // The list is flattened into a header row per day followed by that day's mails. Two
            // mails on day X and one on day Y give [X, m1, m2, Y, m3].
            DateObject dateItem = new DateObject();
            dateItem.setDate(date);
            consolidatedList.add(dateItem);
            try {
                for (MailData mail : Objects.requireNonNull(groupedHashMap.get(date))) {
                    ChatModelObject generalItem = new ChatModelObject();
                    generalItem.setChatModel(mail);
                    consolidatedList.add(generalItem);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }

        chatAdapter.setDataChange(consolidatedList);
        chatAdapter.notifyDataSetChanged();

        // Jumps to the last row so the chat opens at its bottom.
        chatList.scrollToPosition(consolidatedList.size() - 1);

    }

    @Override
    public void selectedMailSubject(String subjectItem) {
        subjectTextShowInInstantReply.setText(subjectItem);
    }

    @Override
    public void processFinish(String output, boolean isDraft) {
        messageSendResponseFloatingView.setVisibility(View.VISIBLE);

        // Only the exact string "Success" counts as success; any other output is shown after the
        // failure prefix.
        if (output.equals("Success")) {
            instantReplyResponseShow.setText(isDraft ? "Message Drafted" : "Message Sent");
        } else {
            instantReplyResponseShow.setText(isDraft ?
                    "Message Not Drafted : " + output : "Message Not Sent : " + output);
        }

        // The result banner hides itself 5 s later, while the typed body is cleared whatever the
        // outcome.
        new Handler(Looper.getMainLooper()).postDelayed(() ->
                messageSendResponseFloatingView.setVisibility(View.GONE), 5 * 1000);
        instantTypedReplyMailBody.setText("");

    }


    public void checkMailStorePeriodically(Context context) {
        againStartMailStoreCheck(context);
    }

    // reloads the chat list when a new mail was reported, then restarts itself
    public void againStartMailStoreCheck(Context context) {
        // With 11000 ms total and 5000 ms interval, onTick runs at about 0, 5 and 10 s. onFinish
        // then starts a new timer, so the flag is polled roughly every 5 s until onDestroy
        // cancels the current one.
        mailStoreCheckTimer = new CountDownTimer(11000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A reload clears the lists, recreates the adapter and rebuilds everything from
                // the cache; the flag is reset afterwards, so one arrival triggers one reload.
                if (isNewMailArrived) {
                    System.out.println("Check the new mail arrive show ::: now update");
                    listInitialize();
                    bindRecyclerView();
                    loadMailBody();
                    System.out.println("Check the new mail arrive show ::: updated");
                    isNewMailArrived = false;
                }
            }

            @Override
            public void onFinish() {
                // Starts the next timer of the chain and replaces mailStoreCheckTimer, so the
                // chain runs until onDestroy cancels the current timer.
                checkMailStorePeriodically(context);
            }
        }.start();

    }
}
