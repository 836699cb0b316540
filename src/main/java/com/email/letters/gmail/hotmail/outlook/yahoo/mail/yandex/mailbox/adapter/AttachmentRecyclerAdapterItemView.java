/*
 * Lists mail attachments as rows that show the file name and extension, in one of two modes chosen
 * at construction. In edit mode, each row's remove button deletes the entry and reports the
 * remaining count to the host activity's listener. In view-only mode, a tap first checks storage
 * permission through the callback. If the file is already in the public Downloads folder, it is
 * opened from there; otherwise it is downloaded on a worker thread over Gmail IMAP and then opened
 * on the UI thread. The static input stream is shared by every instance and holds the stream of
 * the last matched attachment.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.DataStoreProcess.MailsBodyItemStoreInBackground;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.AttachmentFile;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.User;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView.IPermissionCallback;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView.ListItemExpandedView;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

import io.sentry.Sentry;

import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.Store;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang.StringUtils;

public class AttachmentRecyclerAdapterItemView extends RecyclerView.Adapter<AttachmentRecyclerAdapterItemView.AttachmentShowViewHolder> {
    public static final int CREATE_FILE = 1020;
    Context context;
    /**
     * Set in onAttachedToRecyclerView, and only when the context is an Activity; until then it is
     * null, and the remove handler calls it.
     */
    AttachmentRecyclerViewListener attachmentRecyclerViewListener;
    List<AttachmentFile> attachmentFiles;
    /**
     * Static, so it is shared across all adapter instances and threads; downloadAttachmentFromMail
     * sets it to the stream of the part being copied, and getInStream() reads it back.
     */
    private static InputStream mInputStream;
    Boolean isAttachmentDownloaded = false;
    /**
     * True makes rows read-only and opens them on tap; false shows the remove button and adds no
     * tap handling.
     */
    Boolean isViewOnlyAttachments;
    /**
     * Supplies the storage-permission check and request used on tap; while it is null, a tap only
     * shows an error toast.
     */
    private IPermissionCallback callback;

    public AttachmentRecyclerAdapterItemView(List<AttachmentFile> attachmentFiles, Context context, boolean isViewOnlyAttachments) {
        this.attachmentFiles = attachmentFiles;
        this.context = context;
        this.isViewOnlyAttachments = isViewOnlyAttachments;
    }

    public void setPermissionCallback(IPermissionCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public AttachmentShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attachmens_list_item_view_holder, parent, false);
        return new AttachmentShowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentShowViewHolder holder, int position) {
        // Edit mode gives each row a remove handler; view-only mode hides the button instead.
        if (isViewOnlyAttachments) {
            holder.removeAttachment.setVisibility(View.GONE);
        } else {
            holder.removeAttachment.setOnClickListener(view -> {
                // Removes the entry from the shared list, notifies the removal, and rebinds the
                // rows from this position on so later rows pick up their new positions; e.g.
                // removing index 1 of 4 leaves 3 entries and reports 3 to the listener.
                attachmentFiles.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, attachmentFiles.size());
                attachmentRecyclerViewListener.attachmentRemoved(attachmentFiles.size());
            });
        }
        holder.fullFileNameShow.setText(attachmentFiles.get(position).getFileName());
        // A name without a dot keeps "unknown", so "README" shows ".unknown" while
        // "report.final.pdf" shows ".pdf"; a null name throws inside the try, is sent to Sentry,
        // and also leaves "unknown".
        String ext = "unknown";
        try {
            String name = attachmentFiles.get(position).getFileName();
            if (name.contains(".")) {
                // the extension is the part after the last dot
                ext = name.substring(name.lastIndexOf(".") + 1);
            }
        } catch (Exception e) {
            Sentry.captureException(e);
        }
        holder.extensionNameShow.setText("." + ext);
        if (isViewOnlyAttachments) {
            holder.mainAttachmentLayout.setOnClickListener(view -> {
                // Download and open run only after the callback confirms storage permission;
                // otherwise permission is requested, or a toast is shown when there is no
                // callback.
                if (callback != null && callback.checkSelfStoragePermission()) {
                    String gmailMessageId = attachmentFiles.get(position).getGmailMessageId();
                    String fileName = attachmentFiles.get(position).getFileName();

                    // A file with the same name already in Downloads is opened directly with no
                    // network access, so a repeat tap skips the download.
                    if (!new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).exists()) {
                        // Each tap gets its own single-thread executor; shutdown() right after
                        // execute() lets the queued download finish and then ends the thread.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(() -> {
                            // The context must be a ListItemExpandedView for both UI-thread hops;
                            // otherwise the cast throws, the catch below only prints it, and
                            // nothing changes on screen.
                            try {
                                ((ListItemExpandedView) context).runOnUiThread(() -> {
                                    isAttachmentDownloaded = false;
                                    // Swaps the row for the progress bar while the download runs;
                                    // the second UI block restores the row whatever the status.
                                    holder.progressBar.setVisibility(View.VISIBLE);
                                    holder.mainAttachmentLayout.setVisibility(View.GONE);

                                });

                                // Runs on the worker thread because it opens an IMAP connection.
                                // The status is this download's own, so another row's download
                                // cannot overwrite it. It is compared with the exact literals
                                // "Download Successfully" and "Attachment not available!", so both
                                // places must change together.
                                String errorMsgWhileDownload = downloadAttachmentFromMail(context, gmailMessageId, fileName);
                                ((ListItemExpandedView) context).runOnUiThread(() -> {
                                    holder.progressBar.setVisibility(View.GONE);
                                    holder.mainAttachmentLayout.setVisibility(View.VISIBLE);

                                    // Only the success text opens the file; "Attachment not
                                    // available!" is dropped silently, and any other status, such
                                    // as an exception message, appears as a toast.
                                    if (errorMsgWhileDownload.equals("Download Successfully")) {
                                        openFile(fileName);
                                    } else if (!errorMsgWhileDownload.equals("Attachment not available!")) {
                                        Toast.makeText(context, errorMsgWhileDownload, Toast.LENGTH_LONG).show();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        executor.shutdown();
                    } else {
                        openFile(fileName);
                    }
                } else {
                    if (callback != null) {
                        callback.askForStoragePermission();
                    } else {
                        Toast.makeText(context, "Something went wrong. Please try again later!", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

    }

    /**
     * Builds a view intent for the Downloads copy, looks up the MIME type from the URI path's
     * extension, and grants the receiving app read access to the URI; a missing viewer app or any
     * other failure is only printed, so the user sees nothing.
     */
    private void openFile(String fileName) {
        try {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            Intent open = new Intent(Intent.ACTION_VIEW);
            Uri attachmentUri = getUriFromFile(getFile(fileName));
            String type = mime.getMimeTypeFromExtension(fileExt(attachmentUri.getPath()));
            open.setDataAndType(attachmentUri, type);
            open.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(open);
            } catch (ActivityNotFoundException a) {
                System.out.println("Check error: " + a.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Below Android 7.0 a plain file URI is used; from 7.0 on, a FileProvider content URI is built
     * with authority package name plus ".provider", which must match a provider declared in the
     * manifest.
     */
    private Uri getUriFromFile(File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        } else {
            return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        }
    }

    /**
     * Drops any query, takes the text after the last dot, cuts it at the first "%" or "/", and
     * lowercases it; e.g. "/Download/Report.PDF?x=1" gives "pdf", "a.pdf%20" gives "pdf", "a.b/c"
     * gives "b", and a string with no dot gives null.
     */
    public static String fileExt(String url) {
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf(".") + 1);
            if (ext.contains("%")) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.contains("/")) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();

        }
    }

    /**
     * Resolves the name directly under the public Downloads folder, the same place the existence
     * check and the download write to.
     */
    private File getFile(String fileName) {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName);
    }

    /**
     * Logs in with the first cached user's credentials and finds the message by its number in the
     * "All_Mails" folder. It then writes the attachment part named fileName.trim() to Downloads.
     * It returns a status string instead of throwing: "Download Successfully", "Attachment not
     * available!", an exception message, or the default text (also for an exception without a
     * message).
     */
    private String downloadAttachmentFromMail(Context context, String gmailMessageId, String fileName) {
        Store store = null;
        Folder folder = null;
        String errorMsg = "Something went wrong. Please try again later!";
        try {
            // Uses the gimap protocol with an SSL socket factory on port 993 and no plain
            // fallback; the fetch size raises the partial-fetch chunk to 3,000,000 bytes, so parts
            // are read in fewer requests.
            Properties props = new Properties();
            String host = "imap.gmail.com";
            String port = "993";
            String protocol = "gimap";
            props.put(String.format("mail.%s.host", protocol), host);
            props.put(String.format("mail.%s.port", protocol), port);
            props.setProperty(String.format("mail.%s.socketFactory.class", protocol), "javax.net.ssl.SSLSocketFactory");
            props.setProperty(String.format("mail.%s.socketFactory.fallback", protocol), "false");
            props.setProperty(String.format("mail.%s.socketFactory.port", protocol), port);
            props.put("mail.gimap.fetchsize", "3000000");
            Session session = Session.getInstance(props);
            store = session.getStore(protocol);
            // An empty user cache makes get(0) throw; the outer catch then turns that into the
            // returned status.
            User user = GetDatas.getUser().get(0);
            store.connect(user.getEmail(), user.getPassword());
            // The folder name comes from the "All_Mails" preference and the message number from
            // the local cache, so both must agree with the server folder for getMessage to return
            // the intended message.
            String folderName = SharePreferanceUtility.getSharedPreference(context).getString("All_Mails", "");

            folder = store.getFolder(folderName);
            int messageNumber = GetDatas.getMessageNumberByMessageId(gmailMessageId, folderName);

            // Message numbers in an open folder start at 1, and the cached number is passed as is.
            folder.open(Folder.READ_ONLY);
            Message message = folder.getMessage(messageNumber);
            MimeMessage m = new MimeMessage((MimeMessage) message);
            // A message that is not multipart writes nothing and returns the default text.
            if (message.getContentType().contains("multipart")) {
                try {
                    MailsBodyItemStoreInBackground.mimeMultiPartCastingSetup();
                    // retrieve attachment
                    Multipart multiPart = (Multipart) m.getContent();

                    int numberOfParts = multiPart.getCount();
                    // The loop does not stop at a match: each part with neither attachment
                    // disposition nor file name sets "Attachment not available!", which can
                    // replace an earlier success, so the returned status depends on part order.
                    for (int partCount = 0; partCount < numberOfParts; partCount++) {
                        MimeBodyPart part = (MimeBodyPart) multiPart.getBodyPart(partCount);
                        if (Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition()) || StringUtils.isNotBlank(part.getFileName())) {
                            // The requested name is trimmed but the part's name is not, so a
                            // request for " a.pdf" matches a part named "a.pdf", while a part
                            // named "a.pdf " matches nothing.
                            if (fileName.trim().equals(part.getFileName())) {

                                mInputStream = part.getInputStream();
                                File destFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                        part.getFileName());

                                // An existing destination is left alone and the status is
                                // unchanged; isInsideFolder keeps a part name such as "../x" from
                                // writing outside Downloads.
                                if (!destFile.exists() && isInsideFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), destFile)) {
                                    try {
                                        FileOutputStream fos;
                                        // From Android 10 the file is created through MediaStore
                                        // in Downloads, with the requested name as display name
                                        // and the MIME type from the extension; older versions
                                        // write to the file path directly.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt(destFile.getAbsolutePath()));
                                            ContentResolver resolver = context.getContentResolver();
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                                            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                                            Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                                            fos = (FileOutputStream) resolver.openOutputStream(uri);
                                        } else {
                                            fos = new FileOutputStream(destFile);
                                        }
                                        // Copies in 4096-byte chunks until read() returns -1 at
                                        // the end of the part's stream.
                                        byte[] buffer = new byte[4096];
                                        int n = 0;
                                        while ((n = mInputStream.read(buffer)) != -1) {
                                            fos.write(buffer, 0, n);
                                        }
                                        fos.close();
                                        // Set only after the whole stream has been written and the
                                        // output closed.
                                        errorMsg = "Download Successfully";
                                    } catch (Exception e) {
                                        errorMsg = e.getMessage();
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            errorMsg = "Attachment not available!";
                        }
                    }
                } catch (Exception e) {
                    errorMsg = e.getMessage();
                    e.printStackTrace();
                }
            }
            folder.close();
            store.close();
        } catch (Exception e) {
            errorMsg = e.getMessage();
            e.printStackTrace();
        }
        return errorMsg != null ? errorMsg : "Something went wrong. Please try again later!";
    }

    /**
     * Compares canonical paths with a trailing separator on the base, so "/sdcard/Download/a.pdf"
     * counts as inside "/sdcard/Download" but "/sdcard/Download2/a.pdf" does not; a path that
     * cannot be resolved counts as outside.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    private void createFile(String fileName) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        MimeTypeMap mime = MimeTypeMap.getSingleton();

        Uri attachmentUri = getUriFromFile(getFile(fileName));
        String type = mime.getMimeTypeFromExtension(fileExt(attachmentUri.getPath()));
        intent.putExtra(Intent.EXTRA_TITLE, fileName);
        intent.setDataAndType(attachmentUri, type);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, attachmentUri);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the shared stream from the latest matched attachment, or null before any download
     * has matched.
     */
    public static InputStream getInStream() {
        return mInputStream;
    }

    @Override
    public int getItemCount() {
        return attachmentFiles.size();
    }

    /**
     * Holds the views of one row; each looked-up id must exist in the inflated row layout.
     */
    static class AttachmentShowViewHolder extends RecyclerView.ViewHolder {
        TextView extensionNameShow, fullFileNameShow;
        ImageView removeAttachment;
        LinearLayout mainAttachmentLayout;
        ProgressBar progressBar;

        AttachmentShowViewHolder(@NonNull View itemView) {
            super(itemView);
            extensionNameShow = itemView.findViewById(R.id.extensionOfFile);
            fullFileNameShow = itemView.findViewById(R.id.completeFileName);
            removeAttachment = itemView.findViewById(R.id.removeAttachment);
            mainAttachmentLayout = itemView.findViewById(R.id.mainAttachmentLayout);
            progressBar = itemView.findViewById(R.id.download_attachment_progressbar);
        }
    }

    /**
     * Takes the listener from the host activity when the adapter joins a RecyclerView; an activity
     * that does not implement the listener makes this throw ClassCastException.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                attachmentRecyclerViewListener = (AttachmentRecyclerViewListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement TwoStepPageConfirmationListener");
            }
        }
    }

    public interface AttachmentRecyclerViewListener {
        void attachmentRemoved(int remainingAttachments);

        boolean attachmentDownload(int position);
    }
}
