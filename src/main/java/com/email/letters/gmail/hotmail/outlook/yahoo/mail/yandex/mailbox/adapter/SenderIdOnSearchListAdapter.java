/*
 * Lists mails as sender entries for search results, reusing the mail list item layout. Each row
 * shows the name part of From, the sender's address in the body-line slot, an avatar letter and a
 * read-state colour. A tap opens the detail screen for that mail, and setFilter replaces the shown
 * list with a copy of the given one and redraws all rows.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView.DetailsMailList;

import java.util.ArrayList;
import java.util.List;

public class SenderIdOnSearchListAdapter extends RecyclerView.Adapter<SenderIdOnSearchListAdapter.SenderIdOnSearchListHolder>{

    private List<MailData> mails;
    Context myContext;

    public SenderIdOnSearchListAdapter(List<MailData> mails, Context context) {
        this.mails = mails;
        myContext = context;
    }

    @NonNull
    @Override
    public SenderIdOnSearchListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mail_list_adapter_item_view,parent,false);
        return new SenderIdOnSearchListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SenderIdOnSearchListHolder holder, int position) {

        // The name is the text before the first run of @ & . ? $ + - < or >. For example, Help
        // Desk <help@host> gives "Help Desk " with a trailing space, and help.desk@host gives
        // "help".
        String nameTxt = mails.get(position).getFrom().split("[@&.?$+\\-<>]+")[0];
        try {
            // The address inside the angle brackets, or the whole From when it is a plain address.
            String email =  mails.get(position).getFrom().substring(mails.get(position).getFrom().indexOf("<") + 1).split(">")[0];
            holder.bodyFirstLineText.setText(email);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The avatar letter is the name's first ASCII letter or digit; a name with none, such as a
        // non-Latin one, leaves the avatar as it was.
        String avatarLetters = nameTxt.replaceAll("[^A-Za-z0-9]","");
        if(!avatarLetters.equals("")){
            final char c = avatarLetters.charAt(0);
            final String first = String.valueOf(c).toUpperCase();
            holder.image.setText(first);
        }

        holder.senderName.setText(nameTxt);
        // The listener captures this bind's position and passes the mail's message id, folder,
        // From, To and subject to the detail screen.
        holder.itemView.setOnClickListener(view -> {

            Intent intent = new Intent(view.getContext(), DetailsMailList.class);

            intent.putExtra("messageId",mails.get(position).getMessageId());
            intent.putExtra("folderName", mails.get(position).getFolderName());
            intent.putExtra("senderName", mails.get(position).getFrom());
            intent.putExtra("receiverName", mails.get(position).getTo());
            intent.putExtra("Subject", mails.get(position).getSubject());


            view.getContext().startActivity(intent);
        });



        // Unread mails get a grey name colour, while read ones get the layout's colour back.
        if (!mails.get(position).isRead()) {
            holder.senderName.setTextColor(Color.parseColor("#999999"));
        } else holder.senderName.setTextColor(ContextCompat.getColor(myContext, R.color.text_primary));

    }

    @Override
    public int getItemCount() {
        return mails.size();
    }



    /**
     * Copies the given mails into a new list, so later edits to the argument do not reach the
     * adapter, and rebinds every row.
     */
    public void setFilter(List<MailData> mailData) {
        mails = new ArrayList<>();
        mails.addAll(mailData);
        notifyDataSetChanged();
    }
    /**
     * Holds only the three views this adapter fills; the avatar slot is a TextView.
     */
    static class SenderIdOnSearchListHolder extends RecyclerView.ViewHolder{

        TextView senderName, bodyFirstLineText,image;

        SenderIdOnSearchListHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.t_show);
            senderName = itemView.findViewById(R.id.SenderName);
            bodyFirstLineText = itemView.findViewById(R.id.bodyFirstLineText);
        }
    }
}
