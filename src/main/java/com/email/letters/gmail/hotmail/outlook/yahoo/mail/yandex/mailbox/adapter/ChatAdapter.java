/*
 * Shows one list that mixes date headers with chat bubbles aligned right or left, each kind with
 * its own layout and view holder. getItemViewType asks each ListObject for its type using the
 * stored user email. The create and bind steps then switch on that type and cast the item to
 * DateObject or ChatModelObject. setDataChange replaces the whole list at once.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView.ChatLeftViewHolder;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView.ChatModelObject;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView.ChatRightViewHolder;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView.DateObject;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView.DateViewHolder;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView.ListObject;

import java.util.List;

/**
 * Shows date headers and chat bubbles in one list. Each row's view type comes from
 * ListObject.getType(userEmailId).
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ListObject> listObjects;
    /**
     * Passed to getType for every row; it stays null until setUser runs.
     */
    private String userEmailId;

    public ChatAdapter(List<ListObject> listObjects) {
        this.listObjects = listObjects;
    }

    public void setUser(String userEmailId) {
        this.userEmailId = userEmailId;
    }

    /**
     * Swaps in the new list reference and redraws every row, since no finer change notification is
     * sent.
     */
    public void setDataChange(List<ListObject> listObjects) {
        this.listObjects = listObjects;
        notifyDataSetChanged();
    }

    // view types: 0 = date, 1 = chat item right, 2 = chat item left
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the three ListObject type constants produce a holder; right and left chat rows use
        // separate layouts.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ListObject.TYPE_GENERAL_RIGHT:
                View viewChatRight = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_chat_list_row_right, parent, false);
                holder = new ChatRightViewHolder(viewChatRight);
                break;
            case ListObject.TYPE_GENERAL_LEFT:
                View viewChatLeft = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_chat_list_row_left, parent, false);
                holder = new ChatLeftViewHolder(viewChatLeft);
                break;
            case ListObject.TYPE_DATE:
                View viewDate = inflater.inflate(R.layout.date_row, parent, false);
                holder = new DateViewHolder(viewDate);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's type picks the cast, so the item at this position must be a ChatModelObject
        // for chat rows and a DateObject for date rows; chat rows also get the last index, e.g. 4
        // for five items.
        switch (holder.getItemViewType()) {
            case ListObject.TYPE_GENERAL_RIGHT:
                ChatModelObject modelObject = (ChatModelObject) listObjects.get(position);
                ((ChatRightViewHolder) holder).bind(modelObject.getChatModel(), position, listObjects.size()-1);
                break;
            case ListObject.TYPE_GENERAL_LEFT:
                ChatModelObject modelObject2 = (ChatModelObject) listObjects.get(position);
                ((ChatLeftViewHolder) holder).bind(modelObject2.getChatModel(), position, listObjects.size()-1);
                break;

            case ListObject.TYPE_DATE:
                DateObject dateObject = (DateObject) listObjects.get(position);
                ((DateViewHolder) holder).bind(dateObject.getDate(), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listObjects != null ? listObjects.size() : 0;
    }

    // return the type of the view that will be needed
    @Override
    public int getItemViewType(int position) {
        return listObjects.get(position).getType(userEmailId);
    }

    // return the item at the given position
    public ListObject getItem(int position) {
        return listObjects.get(position);
    }
}
