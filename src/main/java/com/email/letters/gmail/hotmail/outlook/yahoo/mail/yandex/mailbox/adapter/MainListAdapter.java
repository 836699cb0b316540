package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView.DetailsMailList;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ComposeMail;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Binds one mail per row. Sent and Drafts rows show the recipient and other folders show the
 * sender. In people-wise mode the subject is hidden and the preview can come from the whole
 * exchange with that sender.
 */
public class MainListAdapter extends RecyclerView.Adapter<MainListAdapter.MainListViewHolder> {

    /**
     * These are rebuilt on each bind that takes the people-wise preview path, so they hold only
     * the last such row's lookup.
     */
    List<MailData> fromMails;
    List<MailData> toMails;
    Context myContext;
    List<MailData> peopleWiseMails;

    public MainListAdapter(List<MailData> mails, Context context) {
        this.mails = mails;
        myContext = context;
    }

    private List<MailData> mails;

    @NonNull
    @Override
    public MainListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mail_list_adapter_item_view, parent, false);
        return new MainListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainListViewHolder holder, int position) {
        // Set to "Draft" only for Drafts. It is the name shown when a draft has no recipient.
        String draftSent = "";
        try {
            // Compares the actual folder name resolved through GetDatas, not the folder name
            // stored on the mail.
            if (GetDatas.getFolderByFolderName(mails.get(position).getFolderName()).getActualFolderName().trim().equals("Sent")
                    || GetDatas.getFolderByFolderName(mails.get(position).getFolderName()).getActualFolderName().trim().equals("Drafts")){


                if (GetDatas.getFolderByFolderName(mails.get(position).getFolderName()).getActualFolderName().trim().equals("Drafts")){
                    draftSent = "Draft";
                }
                String receiverName;

                // TextUtils.isEmpty already covers null and "". A Sent mail with no To gives an
                // empty name and no avatar letter.
                if (!TextUtils.isEmpty(mails.get(position).getTo())&&!mails.get(position).getTo().equals(""))
                    receiverName = mails.get(position).getTo();
                else receiverName = draftSent;

                String nameTxt = receiverName.split("[@&.?$+\\-<>]+")[0];
                if (!nameTxt.equals("")) {

                    try {
                        // The avatar letter is the first letter or digit of the name, upper-cased.
                        // If the name has none, charAt(0) throws; the exception is caught and the
                        // avatar is left as it was.
                        final char c = nameTxt.replaceAll("[^A-Za-z0-9]","").charAt(0);
                        final String first = String.valueOf(c).toUpperCase();
                        holder.image.setText(first);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // Quotes are stripped only from the displayed name, because the avatar step above
                // already drops them.
                nameTxt = nameTxt.replaceAll("\"", "");
                holder.senderName.setText(nameTxt);

            }else {


                String senderName = "";

                // A null or empty From leaves senderName as "", which gives an empty name and no
                // avatar letter.
                if (!TextUtils.isEmpty(mails.get(position).getFrom())) {
                    senderName = mails.get(position).getFrom();
                }

                String nameTxt = "";
                try {
                    nameTxt = senderName.split("[@&.?$+\\-<>]+")[0];
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (!nameTxt.equals("")) {

                    try {
                        final char c = nameTxt.replaceAll("[^A-Za-z0-9]", "").charAt(0);
                        final String first = String.valueOf(c).toUpperCase();
                        holder.image.setText(first);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                nameTxt = nameTxt.replaceAll("\"", "");
                holder.senderName.setText(nameTxt);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // This is a separate try so that a failed folder lookup above does not stop the subject
        // and unread state from being bound.
        try {

            // People-wise mode applies only outside Sent and Drafts. There, unread mails are
            // marked by the date colour instead of the unread icon.
            if (SharePreferanceUtility.isShowingMailPeopleWise(myContext)
                    && !GetDatas.getFolderByFolderName(mails.get(position).getFolderName()).getActualFolderName().trim().equals("Sent") &&
                    !GetDatas.getFolderByFolderName(mails.get(position).getFolderName()).getActualFolderName().trim().equals("Drafts")) {

                holder.subjectLine.setVisibility(View.GONE);
                if (!mails.get(position).isRead()){
                    holder.receiveDate.setTextColor(Color.parseColor("#4B9FF5"));
                } else holder.receiveDate.setTextColor(ContextCompat.getColor(myContext, R.color.text_secondary));


            } else {
                holder.subjectLine.setVisibility(View.VISIBLE);
                String subject = mails.get(position).getSubject();
                // A null subject and an empty subject both show "(no subject)".
                holder.subjectLine.setText(TextUtils.isEmpty(subject)?"(no subject)":subject);

                if (mails.get(position).isRead()) {
                    holder.unreadMailsIcon.setVisibility(View.GONE);
                }else holder.unreadMailsIcon.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The whole cached mail store is read from preferences on every bind and passed to each
        // GetDatas lookup. It is "" when nothing is stored.
        String getAllMails = SharePreferanceUtility.getSharedPreference(myContext).getString("All_Mails", "");


        MailData getAllMailsByMessageID = GetDatas.getBodyContentFromAllMailsByMessageId(
                mails.get(position).getMessageId(),getAllMails);

        // While bodies are still being stored, a mail that is missing from the cache or has no
        // body text shows "Loading...". A body made only of whitespace shows "-" rather than a
        // blank line.
        if (SharePreferanceUtility.isBodyContentStoringInProcess(myContext)){
            String text = "";
            if (getAllMailsByMessageID!=null) {
                if (!TextUtils.isEmpty(getAllMailsByMessageID.getBodyText())) {

                    String txt = getAllMailsByMessageID.getBodyText().replaceAll("\\s", "").trim();

                    if (txt.length() == 0) {

                        text = "-";

                    } else text = getAllMailsByMessageID.getBodyText();

                }else text = "Loading...";
            }else text = "Loading...";

            holder.bodyFistLine.setText(text);
        }else {

            // For a cached mail, plain body text wins over HTML. Either is cut to 30 characters
            // plus "...", so a 45-character body shows its first 30 characters and "..." (33 in
            // all).
            if ( getAllMailsByMessageID!= null) {

                String bHtml = "";
                try {
                    bHtml = getAllMailsByMessageID.getBodyHtml();
                }catch (Exception e){
                    e.printStackTrace();
                    // If the HTML getter throws, this text is used instead, and it becomes the
                    // preview when there is no body text.
                    bHtml = "Not Available";
                }

                String bodyText = "";
                if (!TextUtils.isEmpty(getAllMailsByMessageID.getBodyText())) {

                    bodyText = getAllMailsByMessageID.getBodyText();
                    if (bodyText.length()>30){
                        bodyText = bodyText.substring(0, 30) + "...";
                    }

                } else if (!TextUtils.isEmpty(bHtml)) {

                    if (bHtml.length()>30){
                        bodyText = bHtml.substring(0, 30) + "...";
                    }else bodyText = bHtml;

                }else bodyText = "Not Available";


                holder.bodyFistLine.setText(bodyText);
            } else {

                String firstLineBody = "Not Available";

                String folderName = GetDatas.getFolderByFolderName(mails.get(position).getFolderName())
                        .getActualFolderName().trim();
                if (SharePreferanceUtility.isShowingMailPeopleWise(myContext)
                        && !folderName.equals("Sent") && !folderName.equals("Drafts")) {

                    // The lists are reset before the lookup so that an exception in either query
                    // leaves them empty instead of holding the previous row's results.
                    fromMails = new ArrayList<>();
                    toMails = new ArrayList<>();
                    peopleWiseMails = new ArrayList<>();
                    try {
                        fromMails = GetDatas.getAllMailsByFromEmailIdFromMsgId
                                (mails.get(position).getFrom(), getAllMails);
                        // Both queries use the From address: mails sent by that person and mails
                        // sent to them are merged into one list.
                        toMails = GetDatas.getAllMailsByToEmailIdFromMsgId(mails.get(position).getFrom(), getAllMails);
                        peopleWiseMails.addAll(fromMails);
                        peopleWiseMails.addAll(toMails);

                        if (peopleWiseMails != null && peopleWiseMails.size() != 0) {

                            // The list is sorted by receive date, newest first, and only element 0
                            // feeds the preview.
                            Collections.sort(peopleWiseMails,
                                    (mailData, t1) -> t1.getReceiveDate().compareTo(mailData.getReceiveDate()));

                            String dataNewLine = "Not Available";

                            // Body text is preferred and HTML is used only when the text is empty.
                            // "Not Available" stays if both are empty.
                            if (TextUtils.isEmpty(peopleWiseMails.get(0).getBodyText())) {
                                try {
                                    if (!TextUtils.isEmpty(peopleWiseMails.get(0).getBodyHtml())) {
                                        dataNewLine = peopleWiseMails.get(0).getBodyHtml();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else dataNewLine = peopleWiseMails.get(0).getBodyText();


                            if (dataNewLine.length() > 30) {
                                firstLineBody = dataNewLine.substring(0, 30) + "...";
                            } else firstLineBody = dataNewLine;


                            // If no matching mails are found, the preview is not set on this path.
                            holder.bodyFistLine.setText(firstLineBody);


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // Outside people-wise mode, the preview comes from GetDatas' latest received
                    // mail with the same subject.
                    String bodyTextFirstLine = GetDatas.getLatestMailReceiveBodyBySubject(
                            mails.get(position).getSubject(),getAllMails);
                    if (bodyTextFirstLine.length() > 30) {
                        firstLineBody = bodyTextFirstLine.substring(0, 30) + "...";
                    }else firstLineBody = bodyTextFirstLine;

                    holder.bodyFistLine.setText(firstLineBody);
                }

            }
        }


        // Today's mails show the time as "hh.mm aa" (for example 03.45 PM). The previous day in
        // the same month and year shows the yesterday string. Anything else shows "dd MMM" (for
        // example 07 Mar). Device default time zone and locale apply.
        try {
            Date receiveDate = mails.get(position).getReceiveDate();
            Date todayDate = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(receiveDate);
            Integer days = cal.get(Calendar.DAY_OF_MONTH);
            Integer month = cal.get(Calendar.MONTH);
            Integer year = cal.get(Calendar.YEAR);
            Calendar tcal = Calendar.getInstance();
            tcal.setTime(todayDate);
            Integer todaysDay = tcal.get(Calendar.DAY_OF_MONTH);
            Integer todaysMonth = tcal.get(Calendar.MONTH);
            Integer todaysYear = tcal.get(Calendar.YEAR);


            if (days.equals(todaysDay) && month.equals(todaysMonth) && year.equals(todaysYear)) {
                SimpleDateFormat sdf = new SimpleDateFormat("hh.mm aa");
                String strDate = sdf.format(receiveDate);
                holder.receiveDate.setText(strDate);
            } else if (days.equals(todaysDay - 1) && month.equals(todaysMonth) && year.equals(todaysYear)) {

                holder.receiveDate.setText(R.string.yesterday);

            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                String strDate = sdf.format(receiveDate);

                holder.receiveDate.setText(strDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clicking a draft opens the composer prefilled for editing. Any other mail opens the
        // detail screen.
        holder.itemView.setOnClickListener(view -> {

            if(!GetDatas.getFolderByFolderName(mails.get(position).getFolderName())
                    .getActualFolderName().trim().equals("Drafts")) {


                Intent intent = new Intent(view.getContext(), DetailsMailList.class);

                intent.putExtra("messageId", mails.get(position).getMessageId());
                intent.putExtra("folderName", mails.get(position).getFolderName());
                intent.putExtra("senderName", mails.get(position).getFrom());
                intent.putExtra("receiverName", mails.get(position).getTo());
                intent.putExtra("Subject", mails.get(position).getSubject());
                view.getContext().startActivity(intent);

            }else {


                // Empty fields are passed as "" rather than null, so the composer gets a string
                // under each of these keys.
                MailData mailsData = mails.get(position);
                String toDraftedMail = "";
                String ccDraftedMail = "";
                String bccDraftedMail = "";
                String fromDraftedMail = "";
                String subjectDraftedMail = "";
                String bodyTextDraftedMail = "";
                String bodyHtmlDraftedMail = "";
                String messageIdDraftedMail = "";
                String folderNameDraftedMail = "";

                if (!TextUtils.isEmpty(mailsData.getTo()) && !mailsData.getTo().equals("")) {
                    toDraftedMail = mailsData.getTo();
                }

                if (!TextUtils.isEmpty(mailsData.getCc()) && !mailsData.getCc().equals("")) {
                    ccDraftedMail = mailsData.getCc();
                }

                if (!TextUtils.isEmpty(mailsData.getBcc()) && !mailsData.getBcc().equals("")) {
                    bccDraftedMail = mailsData.getBcc();
                }

                if (!TextUtils.isEmpty(mailsData.getFrom()) && !mailsData.getFrom().equals("")) {
                    fromDraftedMail = mailsData.getFrom();
                }

                if (!TextUtils.isEmpty(mailsData.getSubject()) && !mailsData.getSubject().equals("")) {
                    subjectDraftedMail = mailsData.getSubject();
                }

                messageIdDraftedMail = mailsData.getMessageId();
                folderNameDraftedMail = mailsData.getFolderName();

                // The body comes from the cached copy looked up during binding. A draft that is
                // not in the cache opens with an empty body.
                if (getAllMailsByMessageID!=null) {
                    if (!TextUtils.isEmpty(getAllMailsByMessageID.getBodyText())) {
                        bodyTextDraftedMail = getAllMailsByMessageID.getBodyText();
                    }

                    if (!TextUtils.isEmpty(getAllMailsByMessageID.getBodyHtml())) {
                        bodyHtmlDraftedMail = getAllMailsByMessageID.getBodyHtml();
                    }
                }

                Intent intent = new Intent(myContext, ComposeMail.class);
                intent.putExtra("fromDraft", true);
                intent.putExtra("toDraftedMail", toDraftedMail);
                intent.putExtra("ccDraftedMail", ccDraftedMail);
                intent.putExtra("bccDraftedMail", bccDraftedMail);
                intent.putExtra("fromDraftedMail", fromDraftedMail);
                intent.putExtra("subjectDraftedMail", subjectDraftedMail);
                intent.putExtra("bodyTextDraftedMail", bodyTextDraftedMail);
                intent.putExtra("bodyHtmlDraftedMail", bodyHtmlDraftedMail);
                intent.putExtra("messageIdDraftedMail", messageIdDraftedMail);
                intent.putExtra("folderNameDraftedMail", folderNameDraftedMail);
                myContext.startActivity(intent);
            }

        });


    }


    @Override
    public int getItemCount() {
        return mails.size();
    }


    /**
     * Copies the given mails into a new list, so later changes to the caller's list do not reach
     * the adapter. Passing null throws.
     */
    public void setFilter(List<MailData> mailData) {
        mails = new ArrayList<>();
        mails.addAll(mailData);
        notifyDataSetChanged();
    }

    /**
     * Each position is its own view type, so a holder is only rebound to the same position and
     * state set for one row never shows on another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    static class MainListViewHolder extends RecyclerView.ViewHolder {

        TextView senderName, receiveDate, subjectLine, bodyFistLine, image;
        ImageView readStatus, unreadMailsIcon;
        ImageView attachments;
        LinearLayout mainItemLayout;

        MainListViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.t_show);
            senderName = itemView.findViewById(R.id.SenderName);
            bodyFistLine = itemView.findViewById(R.id.bodyFirstLineText);
            receiveDate = itemView.findViewById(R.id.receive_date);
            readStatus = itemView.findViewById(R.id.read_unread_tick);
            mainItemLayout = itemView.findViewById(R.id.main_item_layout);
            attachments = itemView.findViewById(R.id.attachmentsIconShow);
            subjectLine = itemView.findViewById(R.id.subjectLineText);
            unreadMailsIcon = itemView.findViewById(R.id.unreadMailsIcon);
        }
    }
}
