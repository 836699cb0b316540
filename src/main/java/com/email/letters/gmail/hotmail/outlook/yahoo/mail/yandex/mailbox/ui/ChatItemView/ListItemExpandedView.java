package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter.AttachmentRecyclerAdapterItemView;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.AttachmentFile;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ComposeMail;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.viewmodels.MailDetailViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * A Activity to view the mail and features for view mail with content.
 */
public class ListItemExpandedView extends AppCompatActivity implements AttachmentRecyclerAdapterItemView.AttachmentRecyclerViewListener, EasyPermissions.PermissionCallbacks, IPermissionCallback {
    //To refer the variables to show the mail chat items.
    MailDetailViewModel mailDetailViewModel;
    TextView subjectText, toMail, dateOfMail, fromMail, ccMail, bccMail, attachmentCount;
    LinearLayout reminderBtn, starredBtn, forwardBtn, replyBtn, ccLayout, bccLayout, refreshLayout, attachmentLineLayout;
    WebView bodyShowWebView;
    ProgressBar progressBar;
    Button viewContent;
    Toolbar toolbarView;
    //To set the layout manager and adapter for attachments recycle view.
    LinearLayoutManager linearLayoutManager;
    List<AttachmentFile> attachmentFilesList;
    AttachmentRecyclerAdapterItemView attachmentRecyclerAdapterItemView;
    private RecyclerView attachmentView; //this element used to show all the attachments
    // request code for choose a file from storage
    private static final int PICK_PDF_FILE = 2;

    //request code for storage permission
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    //MailData mailData from the db to fetch the contents.
    MailData mailData;
    String msgId, folderName = "", selectedFolderName = "";
    boolean isMailNotAvailableInAllFolders = false;
    String fromMailId;
    //perms that used for storage request purpose.
    private static final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * @param savedInstanceState The savedInstanceState contains the data you most recently supplied in onSaveInstanceState  otherwise it is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_item_expanded_view);
        //to receive the messageNumber/msgId from the intent data.
        msgId = getIntent().getStringExtra("messageId");
        fromMailId = getIntent().getStringExtra("fromMail");
        folderName = getIntent().getStringExtra("folderName");
        selectedFolderName = getIntent().getStringExtra("selectedFolderName");
        //to fetch the data of the particular mail from the database
        mailData = GetDatas.getMailsFromMsgIdAndFromMail(msgId, fromMailId, folderName);
        if (mailData == null) {
            // Mail details not available in the given folder, so take the details from the selected folder.
            try {
                mailData = GetDatas.getMailsFromMsgIdAndFromMail(msgId, fromMailId, selectedFolderName);
                if (mailData != null) {
                    isMailNotAvailableInAllFolders = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mailDetailViewModel = new ViewModelProvider(this).get(MailDetailViewModel.class);

        //To initialize the items.
        initItems();
        setToolbarView();
        showItemsByMsgId();

    }


    /**
     * To show the mail details if any redirected request.
     */
    private void showItemsByMsgId() {
        if (mailData != null) {
            subjectText.setText(mailData.getSubject());
            toMail.setText(mailData.getTo());
            fromMail.setText(mailData.getFrom());
            dateOfMail.setText(mailData.getReceiveDate().toString());
            try {
                if (mailData.getCc() != null) {
                    ccMail.setText(mailData.getCc());
                } else {
                    ccLayout.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (mailData.getBcc() != null) {
                    bccMail.setText(mailData.getBcc());
                } else {
                    bccLayout.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (mailData.getBodyHtml() != null) {
                    refreshLayout.setVisibility(View.GONE);
                    String htmlContent = mailData.getBodyHtml();
                    if (htmlContent.equals("")) {
                        bodyShowWebView.loadData(Base64.encodeToString(mailData.getBodyText().getBytes(), Base64.NO_PADDING), "text/plain; charset=utf-8", "base64");
                    } else {
                        String htmlDoneText = "<html><body>" + htmlContent + "</body></html>";
                        String encodedHtml = Base64.encodeToString(htmlDoneText.getBytes(), Base64.NO_PADDING);
                        bodyShowWebView.loadData(encodedHtml, "text/html", "base64");
                    }
                } else if (mailData.getBodyText() != null) {
                    refreshLayout.setVisibility(View.GONE);
                    bodyShowWebView.loadData(Base64.encodeToString(mailData.getBodyText().getBytes(), Base64.NO_PADDING), "text/plain; charset=utf-8", "base64");
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setOnClickListener(v -> {
                        refreshLayout.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(mailData.getBodyHtml())) {
                            String htmlDoneText = "<html><body>" + mailData.getBodyHtml() + "</body></html>";
                            String encodedHtml = Base64.encodeToString(htmlDoneText.getBytes(), Base64.NO_PADDING);
                            bodyShowWebView.loadData(encodedHtml, "text/html", "base64");
                        } else if (!TextUtils.isEmpty(mailData.getBodyText())) {
                            bodyShowWebView.loadData(Base64.encodeToString(mailData.getBodyText().getBytes(), Base64.NO_PADDING), "text/plain; charset=utf-8", "base64");
                        } else {
                            setupObservers(msgId, isMailNotAvailableInAllFolders ? selectedFolderName : folderName);
                        }


                    });
                }
                if (mailData.getAttachments().size() != 0) {
                    for (AttachmentFile attachment : mailData.getAttachments()) {
                        if (attachmentFilesList.size() == 0) {
                            attachmentFilesList.add(attachment);
                        } else {
                            // Add the attachment only if no attachment with the same file name is listed yet.
                            boolean alreadyAdded = false;
                            for (AttachmentFile listed : attachmentFilesList) {
                                if (listed.getFileName().equals(attachment.getFileName())) {
                                    alreadyAdded = true;
                                    break;
                                }
                            }
                            if (!alreadyAdded) {
                                attachmentFilesList.add(attachment);
                            }

                        }
                    }
                    recyclerViewSet();
                    attachmentView.setVisibility(View.VISIBLE);
                    attachmentLineLayout.setVisibility(View.VISIBLE);
                    attachmentRecyclerAdapterItemView.notifyDataSetChanged();
                    attachmentCount.setText(attachmentFilesList.size() + " attachments ");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Recycle view items set and crate adapter
     */
    private void recyclerViewSet() {
        //To pass the parameter to adapter and set the recycle view with arrayList
        attachmentRecyclerAdapterItemView = new AttachmentRecyclerAdapterItemView(attachmentFilesList, this, true);
        attachmentRecyclerAdapterItemView.setPermissionCallback(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        //To create a other files recycle view.
        attachmentView.setLayoutManager(linearLayoutManager);
        attachmentView.setAdapter(attachmentRecyclerAdapterItemView);
    }

    private void setupObservers(String msgId, String defaultFolderName) {
        showProgressDialog(true);
        mailDetailViewModel.getDetailsOfTheMail(this, msgId, defaultFolderName
        ).observe(this, s -> new Handler().postDelayed(() -> {
                    //setting the body text again, read back from the cache: the emitted mail is the copy taken before the fetch
                    MailData fetched = GetDatas.getBodyContentFromAllMailsByMessageId(msgId, defaultFolderName);
                    showProgressDialog(false);
                    if (fetched != null && !TextUtils.isEmpty(fetched.getBodyHtml())) {
                        String htmlDoneText = "<html><body>" + fetched.getBodyHtml() + "</body></html>";
                        String encodedHtml = Base64.encodeToString(htmlDoneText.getBytes(), Base64.NO_PADDING);
                        bodyShowWebView.loadData(encodedHtml, "text/html", "base64");
                    } else if (fetched != null && !TextUtils.isEmpty(fetched.getBodyText())) {
                        bodyShowWebView.loadData(Base64.encodeToString(fetched.getBodyText().getBytes(), Base64.NO_PADDING), "text/plain; charset=utf-8", "base64");
                    } else {
                        // The fetch brought no body, so the refresh is offered again.
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                }
                , 500));
    }

    /**
     * To initialize the items.
     */
    private void initItems() {
        subjectText = findViewById(R.id.header_text);
        toMail = findViewById(R.id.to_mail_view);
        fromMail = findViewById(R.id.from_mail_view);
        ccMail = findViewById(R.id.cc_mail_view);
        bccMail = findViewById(R.id.bcc_mail_view);
        reminderBtn = findViewById(R.id.reminder_btn);
        starredBtn = findViewById(R.id.starredBtn);
        forwardBtn = findViewById(R.id.forwardBtn);
        replyBtn = findViewById(R.id.replyBtn);
        viewContent = findViewById(R.id.view_conversation_btn);
        toolbarView = findViewById(R.id.main_toolbar);
        bodyShowWebView = findViewById(R.id.body_show_content_html);
        progressBar = findViewById(R.id.progressBar);
        refreshLayout = findViewById(R.id.refresh_layout);
        //attachments part
        attachmentView = findViewById(R.id.attachmentList_view_page);
        attachmentLineLayout = findViewById(R.id.attachments_line_layout_view_page);
        attachmentCount = findViewById(R.id.attachment_count_view_page);
        ccLayout = findViewById(R.id.cc_layout);
        bccLayout = findViewById(R.id.bcc_layout);
        dateOfMail = findViewById(R.id.date_mail_view);
        attachmentFilesList = new ArrayList<>();
        webViewSetup();
        buttonClickEvent();

    }

    /*
    to perform the button click action
     */
    private void buttonClickEvent() {
        if (mailData != null) {
            forwardBtn.setOnClickListener(v -> {
                redirectToComposeMailPage(true);
            });
            replyBtn.setOnClickListener(v -> {
                redirectToComposeMailPage(false);
            });
        }

    }

    /*
    To open the compose mail page for forward and reply.
     */
    private void redirectToComposeMailPage(boolean fromForward) {
        Intent i = new Intent(ListItemExpandedView.this, ComposeMail.class);
        i.putExtra("subjectText", mailData.getSubject());
        if (fromForward) {
            i.putExtra("forwarded_mail_body", mailData.getBodyHtml());
            i.putExtra("forwarded_toMail", mailData.getTo());
            i.putExtra("forwarded_msgFolderName", mailData.getFolderName());
            i.putExtra("fromMail", mailData.getFrom());
        } else {
            // The stored From is e.g. "Name <address>": its address tells whether the user sent the mail.
            String fromMail = mailData.getFrom();
            try {
                if (new InternetAddress(fromMail).getAddress().equalsIgnoreCase(GetDatas.getUser().get(0).getEmail().trim()))
                    fromMail = mailData.getTo();
            } catch (AddressException e) {
                e.printStackTrace();
            }
            i.putExtra("fromMail", fromMail);
        }
        i.putExtra("forwarded_msgId", mailData.getMessageNumber());
        i.putExtra("fromForward", fromForward ? "true" : "false");
        startActivity(i);
    }


    /**
     * To configure the webView with setting the parameter.
     */
    private void webViewSetup() {
        // The body is the sender's HTML, so its scripts do not run.
        bodyShowWebView.getSettings().setJavaScriptEnabled(false);
        //Object exposed as "injectedObject"; with scripts off no page can reach it.
        class JsObject {
            @Override
            @JavascriptInterface
            public String toString() {
                return "injectedObject";
            }
        }

        bodyShowWebView.addJavascriptInterface(new JsObject(), "injectedObject");
        // Set the file access and other parameters of the WebView; the mail body is loaded as data and needs no local files
        WebSettings webSettings = bodyShowWebView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        bodyShowWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openLinkWithChosenBrowser(url);
                return true;
            }
        });

    }

    /**
     * Opens a tapped link in the browser chosen in "Open links with" (Chrome until one is picked),
     * or in whichever app views links when that browser is not installed.
     */
    private void openLinkWithChosenBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(SharePreferanceUtility.isUserSelectedOperaBrowserOpen(this) ? "com.opera.browser"
                : SharePreferanceUtility.isUserSelectedFirefoxBrowserOpen(this) ? "org.mozilla.firefox" : "com.android.chrome");
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent.setPackage(null);
        }
        startActivity(intent);
    }

    /**
     * To set the tool bar view of the Expanded view.
     */
    private void setToolbarView() {
        if (toolbarView != null) {
            setSupportActionBar(toolbarView);
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbarView.setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            toolbarView.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * To show or hide the progress bar.
     *
     * @param show true to show the progress bar, false to hide it.
     */
    private void showProgressDialog(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    //storage permission
    private Boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, permissions);
    }

    /**
     * To access the storage permission // if not request it to the user to access and download the file.
     */
    private void storageTask() {
        if (hasStoragePermission()) {
            attachmentView.setEnabled(true);
        } else {
            EasyPermissions.requestPermissions(this, "App need access to your storage", REQUEST_EXTERNAL_STORAGE, permissions);
        }
    }

    /**
     * @param requestCode  request code of the permission request.
     * @param permissions  the permission string array that are requested by the for storage permission
     * @param grantResults the result of the permission request for storage access.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * @param requestCode The request code of the permission request.
     * @param perms       the requested permission list contains the granted permission elements.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        attachmentView.setEnabled(true);
    }

    /**
     * @param requestCode The request code of the permission request.
     * @param perms       The requested permission list.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * To ask permission when the app has no storage permissions.
     */
    @Override
    public void askForStoragePermission() {
        //ask the user for access to the storage if not granted yet.
        storageTask();
    }

    /**
     * To check the storage permission of the app.
     *
     * @return return boolean value of the storage permission.
     */
    @Override
    public Boolean checkSelfStoragePermission() {
        if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return hasStoragePermission();
    }

    /**
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param resultData  An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == AttachmentRecyclerAdapterItemView.CREATE_FILE && resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            if (resultData != null) {
                //Getting the uri from the result intent and opening it
                uri = resultData.getData();
                openFile(uri);
            }
        }
    }

    /**
     * To open the file at the given uri, typed by its file extension.
     *
     * @param pickerInitialUri -> is the uri of the file that needs to be opened.
     */
    private void openFile(Uri pickerInitialUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String extension = AttachmentRecyclerAdapterItemView.fileExt(pickerInitialUri.getPath());
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String type = mime.getMimeTypeFromExtension(extension);
        //The viewer gets the file itself, typed by its extension, and may read it.
        intent.setDataAndType(pickerInitialUri, type);

        //no app can handle the intent
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No handler for this type of file.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * @param position position of the attachment.
     * @return always false.
     */
    @Override
    public boolean attachmentDownload(int position) {
        return false;
    }

    @Override
    public void attachmentRemoved(int count) {

    }
}
