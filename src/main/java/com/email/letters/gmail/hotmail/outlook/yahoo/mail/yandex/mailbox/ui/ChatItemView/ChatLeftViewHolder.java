/*
 * Binds one mail into a left-side chat bubble row: a "sender to recipient" header, a one-letter
 * avatar, the subject, a local time and a body preview. bodySet builds the preview. It prefers
 * plain text over HTML and cuts the result to 70 characters, or to 1000 when position equals
 * totalSize. When no body is cached, a refresh control asks MailDetailViewModel for the mail.
 * After that one emission the body is read again from the GetDatas cache and cut by the same
 * rules. A shared preference flag is set while that load runs.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.viewmodels.MailDetailViewModel;

import java.text.DateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

public class ChatLeftViewHolder extends RecyclerView.ViewHolder {
    private final String TAG = ChatLeftViewHolder.class.getSimpleName();
    TextView fromMail, subject, body, mailTime;
    LinearLayout chatBubbleLeft;
    RelativeLayout mainChatListLayout;

    public ChatLeftViewHolder(View itemView) {
        super(itemView);
        fromMail = itemView.findViewById(R.id.from_mail_left);
        subject = itemView.findViewById(R.id.subjectChatTextLeft);
        body = itemView.findViewById(R.id.body_show_left);
        mailTime = itemView.findViewById(R.id.mailTimeLeft);
        chatBubbleLeft = itemView.findViewById(R.id.chat_bubble_layout_left);
        mainChatListLayout = itemView.findViewById(R.id.mainChatListLayout);
        refresh_layout = itemView.findViewById(R.id.refresh_layout_left);
        progressBar = itemView.findViewById(R.id.progressBar);
        leftViewMoreIcon = itemView.findViewById(R.id.view_more_left_icon);
        senderNameFirstLatterLeft = itemView.findViewById(R.id.senderNameFirstLatterLeft);
    }

    LinearLayout refresh_layout;
    ProgressBar progressBar;
    ImageView leftViewMoreIcon;
    TextView senderNameFirstLatterLeft;

    public void bind(MailData mailsData, int position, int totalSize) {
        // These defaults stay in place when parsing throws before assigning, for example when the
        // sender or recipient is null.
        String fromMailName = "Unknown";
        String toName = "Unknown";
        String firstLetter = "";
        try {
            // Splits on runs of @ & . ? $ + - < > and keeps the text before the first one, so
            // "Jane Roe <...>" gives "Jane Roe " (with its trailing space).
            fromMailName = mailsData.getFrom().split("[@&.?$+\\-<>]+")[0];
            Pattern pattern = Pattern.compile("[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+");
            Matcher matcher = pattern.matcher(mailsData.getTo());
            // The loop keeps the last address-shaped match, so with several recipients the
            // comparison below uses the last one.
            while (matcher.find()) {
                toName = matcher.group();
            }
            // This holds one character: the first letter or digit of the label,
            // uppercased ("john" gives "J"). With none present, charAt throws, is caught, and the
            // avatar stays empty.
            if (!fromMailName.equals("")) {
                firstLetter = String.valueOf(fromMailName.replaceAll("[^A-Za-z0-9]", "").charAt(0)).toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Moves the bubble to the front of its parent's drawing order so it draws above its
        // siblings.
        chatBubbleLeft.bringToFront();
        try {
            // The sender label is rebuilt here. The last address in the sender is compared with
            // the first cached user's address and shown as "Me" on a match. Otherwise the text
            // before the first delimiter is used, and a leading word "to" keeps only the second
            // word, so "to Jane Roe" becomes "Jane".
            Pattern pattern = Pattern.compile("[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+");
            Matcher matcher = pattern.matcher(mailsData.getFrom());
            while (matcher.find()) {
                fromMailName = matcher.group();
            }
            if (fromMailName.equals(GetDatas.getUser().get(0).getEmail())) {
                fromMailName = "Me";
            } else {
                try {
                    fromMailName = mailsData.getFrom().split("[@&.?$+\\-<>]+")[0];
                    String firstWord = fromMailName.split(" ")[0];
                    if (firstWord.equals("to")) {
                        fromMailName = fromMailName.split(" ")[1];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // toName is still the last recipient address found above, or "Unknown". The same rule
        // applies, but with lowercase "me".
        if (toName.equals(GetDatas.getUser().get(0).getEmail())) {
            toName = "me";
        } else {
            try {
                toName = mailsData.getTo().split("[@&.?$+\\-<>]+")[0];
                String firstWord = toName.split(" ")[0];
                if (firstWord.equals("to")) {
                    toName = toName.split(" ")[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fromMail.setText(fromMailName + " to " + toName);
        senderNameFirstLatterLeft.setText(firstLetter);
        try {
            subject.setText(mailsData.getSubject());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Formats only the time of day, following the device's 12- or 24-hour setting.
            DateFormat df = android.text.format.DateFormat.getTimeFormat(subject.getContext());
            mailTime.setText(df.format(mailsData.getReceiveDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String bodyString = bodySet(mailsData, position, totalSize);
        // The folder comes from the "All_Mails" preference, or an empty string if it is unset.
        // Both the reload and the detail screen receive it.
        String folderName = SharePreferanceUtility.getSharedPreference(itemView.getContext()).getString("All_Mails", "");

        // Refresh appears only when the preview is empty and both bodies are null. An empty but
        // non-null body, or "Loading..." while storing runs, keeps it hidden.
        if (bodyString.equals("") && (mailsData.getBodyText() == null && mailsData.getBodyHtml() == null)) {
            refresh_layout.setVisibility(View.VISIBLE);
            refresh_layout.setOnClickListener(v -> {
                // While a single-mail load is reported in progress, a tap only shows the toast and
                // the control stays visible.
                boolean isProgressLoading = SharePreferanceUtility.isIndividualMailLoadInProgress(itemView.getContext());
                if (!isProgressLoading) {
                    refresh_layout.setVisibility(View.GONE);
                    // bodySet runs again first because the cache may have filled since binding.
                    // The view model load starts only if the preview is still empty.
                    if (bodySet(mailsData, position, totalSize).equals("")) {
                        setupObservers(mailsData.getMessageId(), folderName, position, totalSize);
                    }
                } else {
                    Toast.makeText(itemView.getContext(), "Data is already in processing! Please wait.", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            refresh_layout.setVisibility(View.GONE);
        }
        // Tapping the row opens ListItemExpandedView with the message id, the preference folder,
        // the mail's own folder and the raw sender.
        mainChatListLayout.setOnClickListener(v -> {
            Intent i = new Intent(v.getContext(), ListItemExpandedView.class);
            i.putExtra("messageId", mailsData.getMessageId());
            i.putExtra("folderName", folderName);
            i.putExtra("selectedFolderName", mailsData.getFolderName());
            i.putExtra("fromMail", mailsData.getFrom());
            v.getContext().startActivity(i);
        });
        // body already holds whatever bodySet wrote, so any non-empty preview hides the refresh
        // control.
        if (!body.getText().toString().equals("")) {
            refresh_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the preview into body and returns it. Plain text wins over HTML. Text is cut with
     * "..." appended: at 1000 characters with up to 20 lines when position equals totalSize, and
     * at 70 elsewhere. For example, a 1500-character text in that row becomes 1003 characters and
     * shows the more icon, while a 50-character text elsewhere stays whole. With neither body
     * present it returns "", or "Loading..." while body storing is in progress.
     */
    private String bodySet(MailData mailsData, int position, int totalSize) {
        String bodyStrings = "";
        // Shown again below only when the body is cut.
        leftViewMoreIcon.setVisibility(View.GONE);
        if(SharePreferanceUtility.isBodyContentStoringInProcess(itemView.getContext())){
            bodyStrings = "Loading...";
        }
        try {
            if (!TextUtils.isEmpty(mailsData.getBodyText())) {
                if (position == totalSize) {
                    if (mailsData.getBodyText().length() > 1000) {
                        bodyStrings = mailsData.getBodyText().substring(0, 1000) + "...";
                        leftViewMoreIcon.setVisibility(View.VISIBLE);
                    } else {
                        bodyStrings = mailsData.getBodyText();
                        leftViewMoreIcon.setVisibility(View.GONE);
                    }
                    body.setMaxLines(20);
                } else {
                    if (mailsData.getBodyText().length() > 70) {
                        bodyStrings = mailsData.getBodyText().substring(0, 70) + "...";
                        leftViewMoreIcon.setVisibility(View.VISIBLE);
                    } else {
                        bodyStrings = mailsData.getBodyText();
                        leftViewMoreIcon.setVisibility(View.GONE);
                    }
                }
            } else if (!TextUtils.isEmpty(mailsData.getBodyHtml())) {
                // Jsoup reduces the HTML to its visible text; when that text is empty, the raw
                // markup is used instead.
                bodyStrings = Jsoup.parse(mailsData.getBodyHtml()).text();
                try {
                    if (bodyStrings.length() == 0 && mailsData.getBodyHtml().length() > 0) {
                        bodyStrings = mailsData.getBodyHtml();
                    }
                    // This branch only ever shows the more icon; it relies on the reset at the top
                    // to hide it.
                    if (position == totalSize) {
                        if (bodyStrings.length() > 1000) {
                            bodyStrings = bodyStrings.substring(0, 1000) + "...";
                            leftViewMoreIcon.setVisibility(View.VISIBLE);
                        }
                        body.setMaxLines(20);
                    } else {
                        if (bodyStrings.length() > 70) {
                            bodyStrings = bodyStrings.substring(0, 70) + "...";
                            leftViewMoreIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    // A body that is only that empty line-break markup is shown as a dash.
                    if (bodyStrings.trim().equals("<div dir=\"ltr\"><br></div>")) {
                        bodyStrings = "-";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        body.setText(bodyStrings);
        return bodyStrings;
    }

    MailDetailViewModel mailDetailViewModel;

    /**
     * Loads the mail through the activity-scoped MailDetailViewModel, so the item view's context
     * must be an AppCompatActivity or the casts throw. The preference key set to true here goes
     * back to false only after the emission, and the progress bar stays until then.
     */
    private void setupObservers(String messageId, String folderName, int position, int totalSize) {
        progressBar.setVisibility(View.VISIBLE);
        mailDetailViewModel = new ViewModelProvider((AppCompatActivity) itemView.getContext()).get(MailDetailViewModel.class);
        MutableLiveData<MailData> detailsOfTheMail = mailDetailViewModel.getDetailsOfTheMail(itemView.getContext(), messageId, folderName);
        SharePreferanceUtility.setBooleanValueInSharedPreference(itemView.getContext(),
                "IS_INDIVIDUAL_MAIL_STORE_IN_PROGRESS", true);
        detailsOfTheMail.observe((AppCompatActivity) itemView.getContext(), mailsData -> {
            // The one emission ends the observing. It is handled after 500 ms: the flag is cleared
            // and the mail is re-read from the cache by message id and folder; only the id from
            // the emitted value is used.
            detailsOfTheMail.removeObservers((AppCompatActivity) itemView.getContext());
            new Handler().postDelayed(() -> {
                SharePreferanceUtility.setBooleanValueInSharedPreference(itemView.getContext(),
                        "IS_INDIVIDUAL_MAIL_STORE_IN_PROGRESS", false);
                progressBar.setVisibility(View.GONE);
                // A row recycled for another mail meanwhile keeps that mail's body.
                if (getAdapterPosition() != position)
                    return;
                refresh_layout.setVisibility(View.GONE);
                MailData mailsDataValue = GetDatas.getBodyContentFromAllMailsByMessageId(mailsData.getMessageId(), folderName);
                String bodyStrings = "";
                // Applies the same cutting rules as bodySet, but with no "Loading..." text and no
                // dash replacement, and it sets body even when the result is empty.
                if (!TextUtils.isEmpty(mailsDataValue.getBodyText())) {
                    if (position == totalSize) {
                        if (mailsDataValue.getBodyText().length() > 1000) {
                            bodyStrings = mailsDataValue.getBodyText().substring(0, 1000) + "...";
                            leftViewMoreIcon.setVisibility(View.VISIBLE);
                        } else {
                            bodyStrings = mailsDataValue.getBodyText();
                            leftViewMoreIcon.setVisibility(View.GONE);
                        }
                        body.setMaxLines(20);
                    } else {
                        if (mailsDataValue.getBodyText().length() > 70) {
                            bodyStrings = mailsDataValue.getBodyText().substring(0, 70) + "...";
                            leftViewMoreIcon.setVisibility(View.VISIBLE);
                        } else {
                            bodyStrings = mailsDataValue.getBodyText();
                            leftViewMoreIcon.setVisibility(View.GONE);
                        }
                    }
                } else if(!TextUtils.isEmpty(mailsDataValue.getBodyHtml())){
                    bodyStrings = Jsoup.parse(mailsDataValue.getBodyHtml()).text();
                    try {
                        if (bodyStrings.length() == 0 && mailsDataValue.getBodyHtml().length() > 0) {
                            bodyStrings = mailsDataValue.getBodyHtml();
                        }
                        if (position == totalSize) {
                            if (bodyStrings.length() > 1000) {
                                bodyStrings = bodyStrings.substring(0, 1000) + "...";
                                leftViewMoreIcon.setVisibility(View.VISIBLE);
                            }
                            body.setMaxLines(20);
                        } else {
                            if (bodyStrings.length() > 70) {
                                bodyStrings = bodyStrings.substring(0, 70) + "...";
                                leftViewMoreIcon.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                body.setText(bodyStrings);
            }, 500);
        });
    }
}
