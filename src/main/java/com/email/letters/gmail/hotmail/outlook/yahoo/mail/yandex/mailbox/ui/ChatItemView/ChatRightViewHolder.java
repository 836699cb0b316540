/*
 * Fills one right-side chat row from a MailData: a sender name cut from the from field, a receiver
 * shown as "me" when the last address in the to field equals the first cached user's email, the
 * time of day, and a body preview. bind calls bodySet, which writes the preview into the body view
 * and returns it; an empty result with both bodies null shows a refresh strip. Tapping the strip
 * re-runs bodySet, and if the preview is still empty, setupObservers fetches the mail through the
 * activity's MailDetailViewModel and redraws the body from the cache half a second after the first
 * emission. Tapping the row opens ListItemExpandedView for the message.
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

public class ChatRightViewHolder extends RecyclerView.ViewHolder {

    private final String TAG = ChatRightViewHolder.class.getSimpleName();
    TextView fromMail;
    TextView subject;
    TextView body;
    TextView mailTime;
    LinearLayout chatBubbleRight;
    RelativeLayout mainChatListLayout;
    LinearLayout refresh_layout;
    ProgressBar progressBar;
    ImageView rightViewMoreIcon;
    TextView senderNameFirstLatterRight;
    /**
     * Assigned only inside setupObservers, so it stays null until a refresh starts a fetch.
     */
    MailDetailViewModel mailDetailViewModel;

    public ChatRightViewHolder(View itemView) {
        super(itemView);
        fromMail = itemView.findViewById(R.id.from_mail_right);
        subject = itemView.findViewById(R.id.subjectChatTextRight);
        body = itemView.findViewById(R.id.body_show_right);
        mailTime = itemView.findViewById(R.id.mailTimeRight);
        chatBubbleRight = itemView.findViewById(R.id.chat_bubble_layout_right);
        mainChatListLayout = itemView.findViewById(R.id.mainChatListLayout);
        refresh_layout = itemView.findViewById(R.id.refresh_layout_right);
        progressBar = itemView.findViewById(R.id.progressBar);
        rightViewMoreIcon = itemView.findViewById(R.id.view_more_right_icon);
        senderNameFirstLatterRight = itemView.findViewById(R.id.senderNameFirstLatterRight);

    }

    /**
     * position is compared with totalDataSize, and only a row where they are equal gets the long
     * preview. Each call replaces both click listeners, so a recycled row acts on its latest mail.
     */
    public void bind(final MailData mailsData, int position, int totalDataSize) {
        chatBubbleRight.bringToFront();
        String body_content = "";

        String sender = "";
        String receiverMailId = "";
        String receiverName = "";
        String firstLatter = "";

        try {
//            Get the Name only from the Mail id to show Name only
            sender = mailsData.getFrom().split("[@&.?$+\\-<>]+")[0];


            Pattern p = Pattern.compile("[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+");
            Matcher m = p.matcher(mailsData.getTo());
            while (m.find()) {
                receiverMailId = m.group();
            }

            if (!(sender.equals(""))) {
                // Non-alphanumerics are stripped before the first character is taken, so "_ann"
                // gives "A"; if nothing is left, charAt(0) throws and the catch leaves the initial
                // empty.
                firstLatter = String.valueOf(sender.replaceAll("[^A-Za-z0-9]", "").charAt(0)).toUpperCase();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Compared with the email of the first entry in GetDatas.getUser(); an empty
        // receiverMailId goes to the else branch.
        if (receiverMailId.equals(GetDatas.getUser().get(0).getEmail())) {
            receiverName="me";

        }else{
            // Falls back to the receiver mail id when the name can't be extracted
            receiverName = receiverMailId;
            try {
                receiverName = mailsData.getTo().split("[@&.?$+\\-<>]+")[0];
                String[] checker = receiverName.split(" ");
                if (checker[0].equals("to")) {
                    receiverName = receiverName.split(" ")[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            subject.setText(mailsData.getSubject());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Renders as, e.g., "john to me".
        fromMail.setText(sender+" "+"to"+" "+receiverName);
        senderNameFirstLatterRight.setText(firstLatter);


        // Get the time of Mail Sent or Received
        try {
            // getTimeFormat follows the device's 12- or 24-hour setting and shows only the time of
            // day; a formatting failure is caught and leaves the previous text in the view.
            DateFormat df = android.text.format.DateFormat.getTimeFormat(subject.getContext());

            mailTime.setText(df.format(mailsData.getReceiveDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // bodySet writes the preview into the body view as a side effect, and its return value
        // decides whether the refresh strip appears.
        body_content = bodySet(mailsData, position, totalDataSize);

        // Read once per bind with an empty default and reused by both listeners, for the fetch and
        // for the detail screen.
        String folderName = SharePreferanceUtility.getSharedPreference(itemView.getContext()).getString("All_Mails", "");

//        Offer a refresh when no body is available for this mail.
        if (body_content.equals("") && (mailsData.getBodyText() == null && mailsData.getBodyHtml() == null)) {
            refresh_layout.setVisibility(View.VISIBLE);
            refresh_layout.setOnClickListener(view -> {
                // While a load is flagged, the tap only shows a toast. Otherwise bodySet runs
                // again first, because the body may have been stored since binding, and a fetch
                // starts only if the preview is still empty.
                if (!SharePreferanceUtility.isIndividualMailLoadInProgress(itemView.getContext())) {
                    refresh_layout.setVisibility(View.GONE);
                    if (bodySet(mailsData, position, totalDataSize).equals("")) {
                        setupObservers(mailsData.getMessageId(), folderName, position, totalDataSize);
                    }
                } else {
                    Toast.makeText(itemView.getContext(), "Data is already in processing! Please wait.", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            refresh_layout.setVisibility(View.GONE);
        }

        // The detail screen gets the message id, the folder read from preferences, the mail's own
        // folder and the raw from field.
        mainChatListLayout.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), ListItemExpandedView.class);
            intent.putExtra("messageId", mailsData.getMessageId());
            intent.putExtra("folderName", folderName);
            intent.putExtra("selectedFolderName", mailsData.getFolderName());
            intent.putExtra("fromMail", mailsData.getFrom());
            view.getContext().startActivity(intent);
        });

        // The body view holds bodySet's output, so any non-empty preview keeps the strip hidden.
        if (!body.getText().toString().equals("")) {
            refresh_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Prefers plain text and falls back to the text Jsoup extracts from the HTML. The row where
     * position equals totalDataSize keeps up to 1000 characters over at most 20 lines, and other
     * rows keep 70. A 150-character text on an earlier row becomes its first 70 characters plus
     * "...", 73 in all, and shows the view-more icon.
     */
    private String bodySet(MailData mail, int position, int totalDataSize) {
        String body_content = "";
        // Shown again below only when the body is cut.
        rightViewMoreIcon.setVisibility(View.GONE);
        // This placeholder survives only when neither body has content, since any body overwrites
        // it.
        if (SharePreferanceUtility.isBodyContentStoringInProcess(itemView.getContext())) {
            body_content = "Loading...";
        }
        try {
            // Here we are getting the contents of body
            if (TextUtils.isEmpty(mail.getBodyText())) {
                if (!TextUtils.isEmpty(mail.getBodyHtml())) {
                    try {
                        body_content = Jsoup.parse(mail.getBodyHtml()).text();

//                        Fall back to the raw HTML when parsing yields no text.
                        if (body_content.length() == 0 && mail.getBodyHtml().length() > 0) {
                            body_content = mail.getBodyHtml();
                        }

                        // A last-row HTML preview of 1000 characters or fewer leaves the icon
                        // hidden, as it was set at the top.
                        if (position == totalDataSize) {
                            //Here is where we need to check for the view more content.
                            if (body_content.length() > 1000) {
                                body_content = body_content.substring(0, 1000) + "...";
                                rightViewMoreIcon.setVisibility(View.VISIBLE);
                            }
                            body.setMaxLines(20);
                        } else if (body_content.length() > 70) {
                            body_content = body_content.substring(0, 70) + "...";
                            rightViewMoreIcon.setVisibility(View.VISIBLE);

                        }
                        // Jsoup finds no text in <div dir="ltr"><br></div>, so the fallback above
                        // keeps those 25 characters of markup, which are under both limits and are
                        // replaced by "-" here.
                        if (body_content.trim().equals("<div dir=\"ltr\"><br></div>")) {

                            body_content = "-";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // This is used for Last data.
                if (position == totalDataSize) {
                    // Check the Length [limit] for the Content
                    if (mail.getBodyText().length() > 1000) {
                        body_content = mail.getBodyText().substring(0, 1000) + "...";
                        rightViewMoreIcon.setVisibility(View.VISIBLE);
                    } else {
                        body_content = mail.getBodyText();
                        rightViewMoreIcon.setVisibility(View.GONE);
                    }
                    body.setMaxLines(20);
                } else {
                    if (mail.getBodyText().length() > 70) {
                        body_content = mail.getBodyText().substring(0, 70) + "...";
                        rightViewMoreIcon.setVisibility(View.VISIBLE);
                    } else {
                        body_content = mail.getBodyText();
                        rightViewMoreIcon.setVisibility(View.GONE);

                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        body.setText(body_content);
        return body_content;
    }


    /**
     * Observe the details of a single mail and show its body
     */
    private void setupObservers(String msg_id, String defaultFolderName, int position, int totalDataSize) {
        // The spinner shows at once and is hidden in the delayed callback below, whether or not
        // the row still shows this mail.
        progressBar.setVisibility(View.VISIBLE);

        // The itemView's context must be an AppCompatActivity or the cast throws; the provider
        // returns one activity-scoped instance, so all rows share it.
        this.mailDetailViewModel = new ViewModelProvider(((AppCompatActivity) itemView.getContext())).get(MailDetailViewModel.class);

        // Observed with the activity as lifecycle owner, so delivery stops once the activity is
        // destroyed.
        MutableLiveData<MailData> mutableLiveData = mailDetailViewModel.getDetailsOfTheMail(itemView.getContext(), msg_id, defaultFolderName);

//        Block further load requests for individual mails until this one completes.
        SharePreferanceUtility.setBooleanValueInSharedPreference(itemView.getContext(), "IS_INDIVIDUAL_MAIL_STORE_IN_PROGRESS", true);

        mutableLiveData.observe((AppCompatActivity) itemView.getContext(), mailData -> {
//            The one emission ends the observing; update the body after a short delay.
            mutableLiveData.removeObservers((AppCompatActivity) itemView.getContext());
            // Handler() binds to the current thread's looper, and LiveData observers run on the
            // main thread, so the body is updated there. The flag and spinner are reset before the
            // position check, so a recycled row still clears the flag.
            new Handler().postDelayed(() -> {
                SharePreferanceUtility.setBooleanValueInSharedPreference(itemView.getContext(), "IS_INDIVIDUAL_MAIL_STORE_IN_PROGRESS", false);
                progressBar.setVisibility(View.GONE);
                // A row recycled for another mail meanwhile keeps that mail's body.
                if (getAdapterPosition() != position)
                    return;
                refresh_layout.setVisibility(View.GONE);
                // Rereads the mail from the cache by the emitted message id, not by msg_id.
                MailData newMailData = GetDatas.getBodyContentFromAllMailsByMessageId(mailData.getMessageId(), defaultFolderName);

                String body_content = "";
                // Here we are getting the contents of body
                if (TextUtils.isEmpty(newMailData.getBodyText())) {
                    if (!TextUtils.isEmpty(newMailData.getBodyHtml())) {
                        try {
                            body_content = Jsoup.parse(newMailData.getBodyHtml()).text();
//                            Fall back to the raw HTML when parsing yields no text.

                            if (body_content.length() == 0 && newMailData.getBodyHtml().length() > 0) {
                                body_content = newMailData.getBodyHtml();
                            }

                            // Same 1000 and 70 limits as bodySet, but the icon is not hidden
                            // first, so it keeps its earlier state unless a branch below sets it.
                            if (position == totalDataSize) {
                                //Here is where we need to check for the view more content.
                                if (body_content.length() > 1000) {
                                    body_content = body_content.substring(0, 1000) + "...";
                                    rightViewMoreIcon.setVisibility(View.VISIBLE);
                                }
                                body.setMaxLines(20);
                            } else if (body_content.length() > 70) {
                                body_content = body_content.substring(0, 70) + "...";
                                rightViewMoreIcon.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // This is used for Last data.
                    if (position == totalDataSize) {
                        // Check the Length [limit] for the Content
                        if (newMailData.getBodyText().length() > 1000) {
                            body_content = newMailData.getBodyText().substring(0, 1000) + "...";
                            rightViewMoreIcon.setVisibility(View.VISIBLE);

                        } else {
                            body_content = newMailData.getBodyText();
                            rightViewMoreIcon.setVisibility(View.GONE);
                        }
                        body.setMaxLines(20);
                    } else {
                        if (newMailData.getBodyText().length() > 70) {
                            body_content = newMailData.getBodyText().substring(0, 70) + "...";
                            rightViewMoreIcon.setVisibility(View.VISIBLE);
                        } else {
                            body_content = newMailData.getBodyText();
                            rightViewMoreIcon.setVisibility(View.GONE);

                        }

                    }
                }
                // With neither body in the cache the view is cleared to "", with no "Loading..."
                // placeholder.
                body.setText(body_content);
            }, 500);

        });
    }

}
