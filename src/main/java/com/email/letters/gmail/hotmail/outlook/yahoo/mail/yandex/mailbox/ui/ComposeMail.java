/*
 * Runs the compose screen for new mails, replies, forwards and saved drafts. itemInitialization
 * reads intent extras to choose the mode, fill the fields and show the forwarded mail's header and
 * HTML body. Attachments go through a storage permission check, the system picker, an extension
 * blocklist and a 25,000,000-byte limit. The path is resolved by PathUtils, or by an asynchronous
 * PickiT copy with progress dialogs, and files land in attachmentFilesList, shown by a horizontal
 * RecyclerView. Send and save both call sendEmail, which starts SendMail on a thread pool;
 * processFinish then leaves the screen.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Patterns;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter.AttachmentRecyclerAdapterItemView;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.PathUtils;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.AttachmentFile;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.Signature;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.BitmapScaler;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;
import com.hbisoft.pickit.PickiT;
import com.hbisoft.pickit.PickiTCallbacks;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ComposeMail extends AppCompatActivity implements View.OnClickListener, AttachmentRecyclerAdapterItemView.AttachmentRecyclerViewListener, EasyPermissions.PermissionCallbacks, PickiTCallbacks, EasyPermissions.RationaleCallbacks, SendMail.AsyncResponse {
    /**
     * Holds the Uri returned by the most recent gallery pick; set in onActivityResult and read
     * again by addAttachment, including when PickiTonCompleteListener fires later, for the display
     * name and Uri string stored with the attachment.
     */
    Uri URI = null;
    private EditText toEmail, ccEmail, bccEmail, subjectTextMessage, bodyTextMessage;

    /**
     * Request code that addAttachments launches the picker with and that onActivityResult matches
     * in its second case.
     */
    private static final int PICK_FROM_GALLERY = 101;
    private static final int PICKFILE_RESULT_CODE = 1;
    String toMailAvailableText, bodyAvailableText, subjectAvailableText, isForward;
    Button discardButton, saveButton;
    /**
     * isForwardedMail becomes true only when the "fromForward" extra equals "true"; fromDraft
     * comes from the "fromDraft" extra.
     */
    boolean isForwardedMail, fromDraft = false;
    /**
     * True when the "fromForward" extra is null or empty. A non-empty extra other than "true"
     * gives the reply mode, where both this flag and isForwardedMail are false.
     */
    boolean normalMailSend;
    private TextView nameOfUser, emailOfUser, signatureName, signatureDesignation, companyName, attachmentCount, fromForwardedMail, dateForwardedMail, subjectForwardedMail, toForwardedMail, nameAsImage;
    private String userEmail, userName;
    private LinearLayout signatureLayout, attachmentLineLayout, forwardedLinearLayout, bottomLayoutView;
    private ImageView buttonSend, attachments, userImage, addCC;
    private RecyclerView attachmentView;
    /**
     * Passed to EasyPermissions when asking for storage access; onPermissionsGranted does not
     * check it.
     */
    private final Integer RC_STORAGE_PERMISSION = 1001;
    LinearLayoutManager linearLayoutManager;
    Toolbar toolbarView;
    AttachmentRecyclerAdapterItemView attachmentRecyclerAdapterItemView;
    /**
     * Created in itemInitialization before recyclerViewSet passes it to the adapter; the picker
     * branches append to it and the count labels read its size.
     */
    List<AttachmentFile> attachmentFilesList;
    String forwardedMailBody, forwardedToMail, forwardedMailFolderName;
    /**
     * Defaults to 0 when the "forwarded_msgId" extra is absent.
     */
    Integer forwardedMailMsgId;
    WebView replyOrForwardMailShowWebView;
    PickiT pickiT;
    ProgressDialog progressDialog;
    private AlertDialog mdialog;
    TextView percentText;
    ProgressBar mProgressBar;
    private LinearLayout ccMailLayout, bccMailLayout;
    /**
     * Looked up from the cache only when a forwarded folder name extra is present; stays null
     * otherwise, which hides the forwarded header.
     */
    MailData forwardedMail;
    /**
     * Blocked file extensions, stored lower-case without a leading dot; onActivityResult
     * lower-cases the picked file's extension before checking membership.
     */
    List<String> unsupportedFileFormatAttachment = new ArrayList<>(Arrays.asList("ade",
            "adp",
            "apk",
            "appx",
            "appxbundle",
            "bat",
            "cab",
            "chm",
            "cmd",
            "com",
            "cpl",
            "dll",
            "dmg",
            "ex",
            "ex_",
            "exe",
            "hta",
            "ins",
            "isp",
            "iso",
            "jar",
            "js",
            "jse",
            "lib",
            "lnk",
            "mde",
            "msc",
            "msi",
            "msix",
            "msixbundle",
            "msp",
            "mst",
            "nsh",
            "pif",
            "ps1",
            "scr",
            "sct",
            "shb",
            "sys",
            "vb",
            "vbe",
            "vbs",
            "vxd",
            "wsc",
            "wsf",
            "wsh"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: itemInitialization binds the views, sets the mode flags that
        // setToolbarView reads and creates the list that recyclerViewSet hands to the adapter;
        // getUserDetails fills userEmail before addSignatureIfAnyAvailable looks the signature up
        // by it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_mail);
        itemInitialization();
        getUserDetails();
        addSignatureIfAnyAvailable();
        checkUserImage();
        recyclerViewSet();
        onClickItems();
        setToolbarView();
        buttonSend.setOnClickListener(this);
        onToEmailTextReadListener();
    }

    private void onClickItems() {
        attachments.setOnClickListener(view -> {
            // The paperclip goes through the permission check rather than straight to the picker.
            externalStorageTask();
        });

        addCC.setOnClickListener(view -> {
            // One button reveals both the CC and BCC rows; nothing here hides them again.
            ccMailLayout.setVisibility(View.VISIBLE);
            bccMailLayout.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Shows the cached profile picture when one exists, otherwise a one-letter avatar taken from
     * the user name.
     */
    private void checkUserImage() {
        try {
            byte[] image = GetDatas.getUserImage();

            if (image != null) {
                // The decoded picture is stretched to 30 by 30 and then cropped by BitmapScaler
                // before display.
                Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                userImage.setVisibility(View.VISIBLE);
                nameAsImage.setVisibility(View.GONE);
                Bitmap finalBitMap =
                        BitmapScaler.strechToFill(bitmap, 30, 30);
                finalBitMap = BitmapScaler.getCroppedBitmap(finalBitMap);
                userImage.setImageBitmap(finalBitMap);
            } else {
                //Set User image with name
                userImage.setVisibility(View.GONE);
                nameAsImage.setVisibility(View.VISIBLE);
                // Non-alphanumerics are stripped before taking the first character, so "
                // john.doe" becomes "johndoe" and shows "J". A name with no letters or digits
                // makes charAt throw, and the catch below only logs it.
                String shortName = String.valueOf(GetDatas.getUserName().replaceAll("[^A-Za-z0-9]", "").charAt(0)).toUpperCase();
                nameAsImage.setText(shortName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void recyclerViewSet() {
        // The adapter is built only once, over the same list instance that later picks append to.
        if (attachmentRecyclerAdapterItemView == null)
            attachmentRecyclerAdapterItemView =
                    new AttachmentRecyclerAdapterItemView(attachmentFilesList, this, false);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        attachmentView.setLayoutManager(linearLayoutManager);
        attachmentView.setAdapter(attachmentRecyclerAdapterItemView);
    }

    private void itemInitialization() {
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the bottom layout stays
        // above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pickiT = new PickiT(this, this, this);
        toEmail = findViewById(R.id.to_mail);
        ccEmail = findViewById(R.id.cc_mail);
        addCC = findViewById(R.id.addCCBCC);
        bccEmail = findViewById(R.id.bcc_mail);
        ccMailLayout = findViewById(R.id.cc_mail_layout);
        bccMailLayout = findViewById(R.id.bcc_mail_layout);
        subjectTextMessage = findViewById(R.id.subject_input);
        bodyTextMessage = findViewById(R.id.body_input);
        buttonSend = findViewById(R.id.buttonSend);
        bottomLayoutView = findViewById(R.id.bottom_layout_view);
        attachments = findViewById(R.id.attachments);
        nameOfUser = findViewById(R.id.userName);
        emailOfUser = findViewById(R.id.emailId);
        signatureLayout = findViewById(R.id.signatureLayout);
        signatureName = findViewById(R.id.signatureName);
        signatureDesignation = findViewById(R.id.designationFromSignature);
        companyName = findViewById(R.id.companyName);
        attachmentView = findViewById(R.id.attachmentList);
        attachmentLineLayout = findViewById(R.id.attachments_line_layout);
        attachmentCount = findViewById(R.id.attachment_count);
        replyOrForwardMailShowWebView = findViewById(R.id.replyOrForwardMailShowWebView);
        forwardedLinearLayout = findViewById(R.id.forwardMailLayout);
        fromForwardedMail = findViewById(R.id.fromForwardedMail);
        dateForwardedMail = findViewById(R.id.dateForwardedMail);
        subjectForwardedMail = findViewById(R.id.subjectForwardedMail);
        toForwardedMail = findViewById(R.id.toForwardedMail);
        userImage = findViewById(R.id.userProfileImage);
        nameAsImage = findViewById(R.id.nameInImage);
        attachmentFilesList = new ArrayList<>();
        // The send icon starts inactive; a prefilled recipient or the To-field watcher switches it
        // to the active drawable.
        buttonSend.setBackgroundResource(R.drawable.ic_send);
        toMailAvailableText = getIntent().getStringExtra("fromMail");
        forwardedToMail = getIntent().getStringExtra("forwarded_toMail");
        bodyAvailableText = getIntent().getStringExtra("bodyText");
        subjectAvailableText = getIntent().getStringExtra("subjectText");
        isForward = getIntent().getStringExtra("fromForward");
        forwardedMailBody = getIntent().getStringExtra("forwarded_mail_body");
        forwardedMailMsgId = getIntent().getIntExtra("forwarded_msgId", 0);
        forwardedMailFolderName = getIntent().getStringExtra("forwarded_msgFolderName");

        try {
            // Draft extras fill every field first; the body and subject extras read below
            // overwrite them when present.
            fromDraft = getIntent().getBooleanExtra("fromDraft", false);
            if (fromDraft) {
                toEmail.setText(getIntent().getStringExtra("toDraftedMail"));
                ccEmail.setText(getIntent().getStringExtra("ccDraftedMail"));
                bccEmail.setText(getIntent().getStringExtra("bccDraftedMail"));
                subjectTextMessage.setText(getIntent().getStringExtra("subjectDraftedMail"));
                bodyTextMessage.setText(getIntent().getStringExtra("bodyTextDraftedMail"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Picks one of three modes: no "fromForward" extra means a normal mail, "true" means a
        // forward, and any other non-empty value means a reply.
        if (!TextUtils.isEmpty(isForward)) {
            isForwardedMail = isForward.equals("true") ? true : false;
            normalMailSend = false;
        } else {
            normalMailSend = true;
        }

        if (!TextUtils.isEmpty(toMailAvailableText)) {
            // Forwards leave the To field empty even when a sender address came in the extras;
            // only replies and normal mails prefill it.
            if (!isForwardedMail) {
                toEmail.setText(toMailAvailableText);
                buttonSend.setBackgroundResource(R.drawable.ic_send_active);
            }
        }

        if (!TextUtils.isEmpty(forwardedMailFolderName)) {
            forwardedMail = GetDatas.getMailByMsgIdAndFolderName(forwardedMailMsgId, forwardedMailFolderName);
        }

        if (!TextUtils.isEmpty(bodyAvailableText))
            bodyTextMessage.setText(bodyAvailableText);

        // The subject gets a prefix by mode, e.g. "Meeting" becomes "Fwd: Meeting" for a forward
        // and "Re: Meeting" for a reply, and stays unchanged for a normal mail.
        if (!TextUtils.isEmpty(subjectAvailableText)) {
            try {
                if (normalMailSend) {
                    subjectTextMessage.setText(subjectAvailableText);
                } else if (isForwardedMail) {
                    subjectTextMessage.setText("Fwd: " + subjectAvailableText);
                } else {
                    subjectTextMessage.setText("Re: " + subjectAvailableText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(forwardedMailBody)) {
            try {
                // The forwarded header and body appear only when both the body extra and the
                // cached mail exist; with a body but no cached mail, nothing here changes their
                // visibility.
                if (forwardedMail != null) {
                    forwardedLinearLayout.setVisibility(View.VISIBLE);
                    fromForwardedMail.setText(forwardedMail.getFrom());
                    dateForwardedMail.setText(forwardedMail.getSendDate().toString());
                    subjectForwardedMail.setText(forwardedMail.getSubject());
                    toForwardedMail.setText(forwardedMail.getTo());

                    String showForwardedMail = "<html><body>" + forwardedMailBody + "</body></html>";
                    // The HTML is Base64-encoded and loaded with the "base64" encoding so that
                    // characters such as '#' or '%' in the body are not interpreted by loadData.
                    String encodedHtml = Base64.encodeToString(showForwardedMail.getBytes(), Base64.NO_PADDING);
                    replyOrForwardMailShowWebView.setVisibility(View.VISIBLE);
                    replyOrForwardMailShowWebView.loadData(encodedHtml, "text/html", "base64");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Drafts keep the WebView's layout-defined visibility; other modes without a forwarded
            // body hide it.
            if (!fromDraft)
                replyOrForwardMailShowWebView.setVisibility(View.GONE);
            forwardedLinearLayout.setVisibility(View.GONE);
        }
    }

    private void onToEmailTextReadListener() {
        toEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field skips this block, so the icon keeps whatever state it last had.
                if (!TextUtils.isEmpty(editable)) {
                    String[] emails = editable.toString().trim().replaceAll(",", " ").replaceAll(";", " ").split(" ");

                    int validEmailCount = 0;

                    for (String email : emails) {
                        if (isValidEmail(email))
                            validEmailCount++;
                    }

                    if (validEmailCount < 1) {
                        buttonSend.setBackgroundResource(R.drawable.ic_send);
                    } else {
                        buttonSend.setBackgroundResource(R.drawable.ic_send_active);
                    }
                }
            }
        });
    }

    /**
     * Empty tokens, which the splits above produce for doubled separators, return false before the
     * platform EMAIL_ADDRESS pattern is tried.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    private void addAttachments() {
        Intent intent;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.INTERNAL_CONTENT_URI);
        }
        // setType clears the data Uri given to the constructor, so the launched intent is a plain
        // ACTION_GET_CONTENT accepting any MIME type.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, PICK_FROM_GALLERY);
    }

    private Boolean hasExternalStoragePermission() {
        return EasyPermissions.hasPermissions(this, READ_EXTERNAL_STORAGE);
    }

    private void externalStorageTask() {
        // Without READ_EXTERNAL_STORAGE, EasyPermissions shows the rationale and asks; the result
        // comes back through onRequestPermissionsResult to onPermissionsGranted or
        // onPermissionsDenied.
        if (hasExternalStoragePermission()) {
            addAttachments();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage),
                    RC_STORAGE_PERMISSION, READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Needs userEmail from getUserDetails. The text views are filled even when the preference
     * hides the layout, and sendEmail reads these same views to build the appended signature.
     */
    private void addSignatureIfAnyAvailable() {
        try {
            Signature signature = GetDatas.getSignatureByEmailId(userEmail);

            if (GetDatas.getSignatureByEmailId(userEmail) != null) {
                signatureLayout.setVisibility(SharePreferanceUtility.isSignatureNeedToUse(getApplicationContext()) ? View.VISIBLE : View.GONE);
                signatureName.setText(signature.getName());
                signatureDesignation.setText(signature.getDesignation());
                companyName.setText(signature.getCompanyName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getUserDetails() {
        userName = GetDatas.getUserName();
        userEmail = GetDatas.getUserEmail();
        nameOfUser.setText(userName);
        emailOfUser.setText(userEmail);
    }

    /**
     * The list row is shown once the list is non-empty but is not hidden here; attachmentRemoved
     * handles that. The label reads e.g. "2 attachments ".
     */
    private void checkAttachmentCount() {
        if (attachmentFilesList.size() != 0) {
            attachmentView.setVisibility(View.VISIBLE);
            attachmentLineLayout.setVisibility(View.VISIBLE);
        }
        // refresh the attachment list
        attachmentRecyclerAdapterItemView.notifyDataSetChanged();
        attachmentCount.setText(attachmentFilesList.size() + " attachments ");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PICKFILE_RESULT_CODE:
                if (resultCode == RESULT_OK) {
                    // This branch builds the attachment from the raw Uri path and a file Uri made
                    // from it, with PathUtils given the URI field for the local path.
                    String path = data.getData().getPath();
                    File fileObj = new File(path);

                    Uri PathHolder = Uri.fromFile(fileObj);

                    attachmentFilesList.add(new AttachmentFile(UUID.randomUUID().toString(), path, PathHolder.toString(), PathUtils.getPath(this, URI)));

                    checkAttachmentCount();
                }
                break;

            case PICK_FROM_GALLERY:
                if (resultCode == RESULT_OK) {
                    // Saved in the field because addAttachment, possibly called later from the
                    // PickiT callback, reads it.
                    URI = data.getData();

                    String extension = "unknown";
                    try {
                        // the extension is the part after the last dot
                        extension = getFileName(URI).contains(".") ? getFileName(URI).substring(getFileName(URI).lastIndexOf('.') + 1) : "unknown";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The extension is lower-cased to match the entries, which are stored without
                    // a leading dot.
                    if (unsupportedFileFormatAttachment.contains(extension.toLowerCase(Locale.ROOT))) {
                        Toast.makeText(this, "Can't add this file type", Toast.LENGTH_LONG).show();
                    } else {
                        try {
                            // The provider reports the size as text; any query failure returns
                            // "0", which lands in the "File not exists." branch below.
                            long fileSize = Long.parseLong(getRealSizeFromUri(this, URI));

                            // Sizes up to and including 25,000,000 bytes pass; 25,000,001 gets the
                            // too-large toast.
                            if (fileSize <= 25000000) {
                                if (fileSize == 0) {
                                    Toast.makeText(this, "File not exists.", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // PathUtils is tried first; when it gives no path, PickiT copies
                                // the content asynchronously and the attachment is added in
                                // PickiTonCompleteListener.
                                String path = PathUtils.getPath(this, URI);
                                if (TextUtils.isEmpty(path)) {
                                    pickiT.getPath(URI, Build.VERSION.SDK_INT);
                                } else {
                                    addAttachment(path);
                                }
                            } else {
                                Toast.makeText(this, "Can't add file more then 25mb", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    private void addAttachment(String path) {
        // Each entry gets a random UUID as its id, the provider display name, the content Uri
        // string and the resolved local path.
        attachmentFilesList.add(new AttachmentFile(UUID.randomUUID().toString(), getFileName(URI), URI.toString(), path));
        checkAttachmentCount();
    }

    /**
     * Returns the "_data" column of the first row matching the selection, or null when there is no
     * row or the query throws; the cursor is closed in every case.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Returns OpenableColumns.SIZE of the first row as a string. A null cursor or missing column
     * throws inside the try and becomes "0".
     */
    private String getRealSizeFromUri(Context context, Uri uri) {
        String columnName = OpenableColumns.SIZE;
        String[] projection = {columnName};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        try {
            int index = cursor.getColumnIndexOrThrow(columnName);
            cursor.moveToFirst();
            return cursor.getString(index);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * For content Uris the name comes from the first row's DISPLAY_NAME, and try-with-resources
     * closes that cursor. Otherwise, or when that is null, the last path segment is used, e.g.
     * "/storage/Download/a.txt" gives "a.txt".
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    private void sendEmail(boolean fromDraft, boolean isForwarded, boolean isNormal) {
        String toText = toEmail.getText().toString().trim();
        String ccText = !TextUtils.isEmpty(ccEmail.getText()) ? ccEmail.getText().toString().trim() : "";
        String bccText = !TextUtils.isEmpty(bccEmail.getText()) ? bccEmail.getText().toString().trim() : "";

        String subjectText = subjectTextMessage.getText().toString().trim();
        String bodyText = bodyTextMessage.getText().toString().trim();
        // With signatures enabled, a body "Hi" becomes "Hi", three newlines, then "Regards," and
        // the name, designation and company lines, each on its own line.
        if (SharePreferanceUtility.isSignatureNeedToUse(getApplicationContext())) {
            String signature = "Regards," + "\n" + signatureName.getText().toString() + "\n" + signatureDesignation.getText().toString() + "\n" + companyName.getText().toString();
            bodyText += "\n\n\n" + signature;
        }

        try {
            // The lists keep the raw tokens, including empty strings from doubled separators, and
            // go to SendMail unchanged; the loop below only counts valid recipients.
            List<String> toEmails = Arrays.asList(toText.replaceAll(",", " ").replaceAll(";", " ").split(" "));
            List<String> ccEmails = Arrays.asList(ccText.replaceAll(",", " ").replaceAll(";", " ").split(" "));
            List<String> bccEmails = Arrays.asList(bccText.replaceAll(",", " ").replaceAll(";", " ").split(" "));

            int validEmailCount = 0;

            for (String email : toEmails) {
                String toTemp = "";
                if (!isValidEmail(email)) {
                    Pattern pattern = Pattern.compile("[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+");
                    Matcher matcher = pattern.matcher(email);

                    while (matcher.find()) {
                        toTemp = matcher.group();
                    }

                    if (isValidEmail(toTemp)) {
                        validEmailCount++;
                        continue;
                    }
                } else {
                    validEmailCount++;
                }
            }

            // Drafts skip the one-recipient requirement, so an empty To field can still be saved.
            if ((validEmailCount < 1) && !fromDraft) {
                Toast.makeText(this, "Add at least one recipient", Toast.LENGTH_LONG).show();
            } else {
                // SendMail runs on the shared thread pool; processFinish, its AsyncResponse
                // callback, closes the screen.
                new SendMail(this, this, toEmails, ccEmails, bccEmails, subjectText, bodyText, userEmail, fromDraft, isForwarded,
                        isNormal, attachmentFilesList, forwardedMailBody, forwardedMailMsgId, toMailAvailableText, forwardedToMail, forwardedMailFolderName, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Please check: " + e, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View view) {
        // The only view registered with this listener is the send button, so every click is a real
        // send and never a draft.
        sendEmail(false, isForwardedMail, normalMailSend);
    }

    private void setToolbarView() {
        toolbarView = findViewById(R.id.main_compose_toolbar);

        discardButton = findViewById(R.id.discardButton);
        saveButton = findViewById(R.id.saveButton);
        if (toolbarView != null) {
            setSupportActionBar(toolbarView);
            // The built-in title is turned off, and the title set on the toolbar follows the same
            // three-mode choice used for the subject prefix.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            if (normalMailSend) {
                toolbarView.setTitle(R.string.compose);
            } else if (isForwardedMail) {
                toolbarView.setTitle("Forward");
            } else {
                toolbarView.setTitle("Reply");
            }
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

            // The up arrow goes through onBackPressed, which also deletes any PickiT temporary
            // file.
            toolbarView.setNavigationOnClickListener(view -> onBackPressed());

            discardButton.setOnClickListener(view -> {
                discardMail();
            });

            saveButton.setOnClickListener(view -> {
                saveMailAsDraft();
            });
        }
    }

    private void saveMailAsDraft() {
        // Saving reuses the send path with fromDraft true, which skips the recipient check.
        sendEmail(true, isForwardedMail, normalMailSend);
    }

    private void discardMail() {
        // Leaves without saving; finish bypasses onBackPressed, so the PickiT temporary file is
        // removed in onDestroy instead.
        finish();
    }

    @Override
    public void attachmentRemoved(int size) {
        // The size comes from the adapter after a removal; at zero the list and its divider are
        // hidden, and the label shows "0 attachments ".
        if (size == 0) {
            attachmentView.setVisibility(View.GONE);
            attachmentLineLayout.setVisibility(View.GONE);
        }
        attachmentRecyclerAdapterItemView.notifyDataSetChanged();
        attachmentCount.setText(attachmentFilesList.size() + " attachments ");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any grant opens the picker straight away, as if the paperclip had been tapped again.
        addAttachments();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Handle permission denials
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public boolean attachmentDownload(int position) {
        // Not using in this class
        return false;
    }

    @Override
    public void processFinish(String output, boolean fromDraft) {
        //after all set complete activity
        onBackPressed();
    }

    @Override
    public void PickiTonUriReturned() {
        //will provide a single call back when the Uri is being returned
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Waiting to receive file...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void PickiTonStartListener() {
        //will notify of when the Uri is starting to be processed

        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.myDialog));
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View uiView = layoutInflater.inflate(R.layout.dialog_layout, null);
        percentText = uiView.findViewById(R.id.percentText);

        // Tapping the percentage text cancels the copy and closes the dialog;
        // PickiTonCompleteListener then cancels it again only if still showing.
        percentText.setOnClickListener(v -> {
            pickiT.cancelTask();
            if (mdialog != null) {
                if (mdialog.isShowing()) {
                    mdialog.cancel();
                }
            }
        });
        mProgressBar = uiView.findViewById(R.id.mProgressBar);
        // The maximum of 100 matches the percentage values passed to PickiTonProgressUpdate.
        mProgressBar.setMax(100);

        builder.setView(uiView);
        mdialog = builder.create();
        mdialog.show();
    }

    private void showLongToast(final String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }


    @Override
    public void PickiTonProgressUpdate(int progress) {
        //returns the progress of the Uri being fetched
        String text = progress + "%";
        // percentText and mProgressBar are bound in PickiTonStartListener, so this depends on that
        // callback having run first.
        percentText.setText(text);
        mProgressBar.setProgress(progress);
    }

    @Override
    public void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason) {
        //called with the wanted path, if its from a drive, is a non authorised provider and the success status with a reason if failed
        if (mdialog != null) {
            if (mdialog.isShowing()) {
                mdialog.cancel();
            }
        }

        // A successful copy adds the local path, while the display name and Uri string still come
        // from the URI field set when the pick returned.
        if (wasSuccessful)
            addAttachment(path);
        else
            showLongToast("Something went wrong. Please try again later.");
    }

    @Override
    public void onBackPressed() {
        // Removes any local copy PickiT made before the activity leaves.
        pickiT.deleteTemporaryFile(this);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // During a rotation or other configuration change the temporary copy is kept; it is
        // deleted only when the activity is really finishing.
        if (!isChangingConfigurations()) {
            pickiT.deleteTemporaryFile(this);
        }
    }
}
