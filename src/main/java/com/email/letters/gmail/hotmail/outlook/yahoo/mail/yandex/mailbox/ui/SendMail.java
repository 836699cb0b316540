package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.DataStoreProcess.ImapDataGet;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.DataStoreProcess.MailsBodyItemStoreInBackground;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.AttachmentFile;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;
import com.sun.mail.imap.IMAPFolder;

import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.Store;
import jakarta.mail.Transport;
import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sends a mail through Gmail's SMTP over SSL as the signed-in user, or, for a draft, appends it to
 * the account's Drafts folder over IMAP. The result goes to the AsyncResponse on the main thread:
 * "Success", or the reason it failed.
 */
public class SendMail extends AsyncTask<Void, Void, String> {

    /**
     * "Success" means the mail was sent or drafted. Any other output is the failure reason.
     */
    public interface AsyncResponse {
        void processFinish(String output, boolean isDraft);
    }

    private static final Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+");

    private final Context context;
    private final AsyncResponse delegate;
    private final List<String> to, cc, bcc;
    private final String subject, body, from, forwardedHtml, toAvailableText, forwardedTo, forwardedFolder;
    private final boolean fromDraft, isForwarded, instantReply;
    private final Integer forwardedMessageNumber;
    private final List<AttachmentFile> attachments;

    /**
     * fromDraft true saves the mail as a draft instead of sending it. A forward (isForwarded) gets
     * the original's HTML (forwardedHtml) below the body, under its From (toAvailableText) and To
     * (forwardedTo) and carries its attachments; a quick reply (instantReply) carries its
     * In-Reply-To and References. That original is message forwardedMessageNumber in
     * forwardedFolder on the server. isNormal is not needed to build the mail.
     */
    public SendMail(Context context, AsyncResponse delegate, List<String> to, List<String> cc, List<String> bcc,
                    String subject, String body, String from, boolean fromDraft, boolean isForwarded,
                    boolean isNormal, List<AttachmentFile> attachments, String forwardedHtml,
                    Integer forwardedMessageNumber, String toAvailableText, String forwardedTo,
                    String forwardedFolder, boolean instantReply) {
        this.context = context.getApplicationContext();
        this.delegate = delegate;
        this.to = to;
        this.cc = cc;
        this.bcc = bcc;
        this.subject = subject;
        this.body = body;
        this.from = from;
        this.fromDraft = fromDraft;
        this.isForwarded = isForwarded;
        this.attachments = attachments;
        this.forwardedHtml = forwardedHtml;
        this.toAvailableText = toAvailableText;
        this.forwardedTo = forwardedTo;
        this.forwardedMessageNumber = forwardedMessageNumber;
        this.forwardedFolder = forwardedFolder;
        this.instantReply = instantReply;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String password = SharePreferanceUtility.getSharedPreference(context).getString("PASSWORD", "");
        try {
            Properties properties = new Properties();
            properties.put("mail.smtp.host", "smtp.gmail.com");
            properties.put("mail.smtp.port", "465");
            properties.put("mail.smtp.auth", "true");
            properties.put("mail.smtp.ssl.enable", "true");
            MimeMessage message = new MimeMessage(Session.getInstance(properties));
            message.setFrom(new InternetAddress(from));
            message.setRecipients(Message.RecipientType.TO, addresses(to));
            message.setRecipients(Message.RecipientType.CC, addresses(cc));
            message.setRecipients(Message.RecipientType.BCC, addresses(bcc));
            message.setSubject(subject, "UTF-8");
            message.setSentDate(new Date());
            MimeMessage original = isForwarded || instantReply ? original(password) : null;
            if (instantReply) {
                // The reply joins the original's thread: its Message-ID after the References it had.
                String references = original.getHeader("References", " ");
                message.setHeader("In-Reply-To", original.getMessageID());
                message.setHeader("References", (references != null ? references + " " : "") + original.getMessageID());
            }

            Multipart multipart = new MimeMultipart();
            MimeBodyPart textPart = new MimeBodyPart();
            if (isForwarded && !TextUtils.isEmpty(forwardedHtml)) {
                textPart.setText(forwardedBody(), "UTF-8", "html");
            } else {
                textPart.setText(body, "UTF-8");
            }
            multipart.addBodyPart(textPart);
            if (attachments != null) {
                for (AttachmentFile attachment : attachments) {
                    MimeBodyPart attachmentPart = new MimeBodyPart();
                    attachmentPart.attachFile(attachment.getPath());
                    multipart.addBodyPart(attachmentPart);
                }
            }
            if (isForwarded && original.getContent() instanceof Multipart) {
                Multipart originalParts = (Multipart) original.getContent();
                for (int part = 0; part < originalParts.getCount(); part++) {
                    if (Part.ATTACHMENT.equalsIgnoreCase(originalParts.getBodyPart(part).getDisposition())) {
                        multipart.addBodyPart(originalParts.getBodyPart(part));
                    }
                }
            }
            message.setContent(multipart);

            if (fromDraft) {
                return saveDraft(message, password);
            }
            Transport.send(message, from, password);
            return "Success";
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

    /**
     * The typed body as HTML, then the forwarded mail's header lines and its HTML.
     */
    private String forwardedBody() {
        return TextUtils.htmlEncode(body).replace("\n", "<br>")
                + "<br><br>---------- Forwarded message ---------"
                + "<br>From: " + TextUtils.htmlEncode(toAvailableText != null ? toAvailableText : "")
                + "<br>To: " + TextUtils.htmlEncode(forwardedTo != null ? forwardedTo : "")
                + "<br><br>" + forwardedHtml;
    }

    /**
     * The mail forwarded or replied to, copied whole so that it can be read once the store is closed.
     */
    private MimeMessage original(String password) throws MessagingException {
        Store store = imapStore(password);
        try {
            Folder folder = store.getFolder(forwardedFolder);
            folder.open(Folder.READ_ONLY);
            MailsBodyItemStoreInBackground.mimeMultiPartCastingSetup();
            return new MimeMessage((MimeMessage) folder.getMessage(forwardedMessageNumber));
        } finally {
            store.close();
        }
    }

    /**
     * The user's Gmail over IMAP, signed in; the caller closes it.
     */
    private Store imapStore(String password) throws MessagingException {
        Store store = Session.getInstance(ImapDataGet.getServerProperties("gimap", "imap.gmail.com", "993")).getStore("gimap");
        store.connect(from, password);
        return store;
    }

    /**
     * Appends the message, flagged \Draft, to the folder carrying the \Drafts attribute.
     */
    private String saveDraft(MimeMessage message, String password) throws MessagingException {
        Store store = imapStore(password);
        try {
            for (Folder folder : store.getDefaultFolder().list("*")) {
                if (Arrays.asList(((IMAPFolder) folder).getAttributes()).contains("\\Drafts")) {
                    message.setFlag(Flags.Flag.DRAFT, true);
                    folder.appendMessages(new Message[]{message});
                    return "Success";
                }
            }
            return "Drafts folder not found";
        } finally {
            store.close();
        }
    }

    /**
     * Keeps every address found in the entries, so "Name <a@b.com>" or "a@b.com," give a@b.com.
     */
    private static InternetAddress[] addresses(List<String> mails) throws AddressException {
        List<String> found = new ArrayList<>();
        if (mails != null) {
            for (String mail : mails) {
                Matcher matcher = EMAIL_PATTERN.matcher(mail);
                while (matcher.find()) {
                    found.add(matcher.group());
                }
            }
        }
        return InternetAddress.parse(TextUtils.join(",", found));
    }

    @Override
    protected void onPostExecute(String output) {
        delegate.processFinish(output, fromDraft);
    }
}
