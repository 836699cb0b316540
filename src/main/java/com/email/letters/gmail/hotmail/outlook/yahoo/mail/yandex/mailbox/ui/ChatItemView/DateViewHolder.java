/*
 * Binds a date string to a header row's text view.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public class DateViewHolder extends RecyclerView.ViewHolder {

    TextView conversationDate;

    public DateViewHolder(View itemView) {
        super(itemView);
        conversationDate = itemView.findViewById(R.id.conversion_date);
    }

    public void bind(final String date, int position) {
        // Only the header at position 0 gets the "Conversation started at " prefix; later headers
        // show the bare date.
        if (position == 0) {
            conversationDate.setText("Conversation started at " + date);
        } else {
            conversationDate.setText(date);
        }
    }
}
