/*
 * Binds one mail list row from mail_list_adapter_item_view: a LinearLayout root with six
 * TextViews, three ImageViews and a divider view. Either inflate overload builds the tree and
 * hands it to bind, which resolves ten children by ID in field order and fails fast on the first
 * missing one. The root itself is published both via getRoot and as mainItemLayout, so code
 * changing either affects the same view.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class MailListAdapterItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Capitalised to match the layout ID R.id.SenderName; other fields drop underscores instead,
     * e.g. inside_mails_count becomes insideMailsCount.
     */
    @NonNull
    public final TextView SenderName;

    @NonNull
    public final ImageView attachmentsIconShow;

    @NonNull
    public final TextView bodyFirstLineText;

    @NonNull
    public final TextView insideMailsCount;

    /**
     * Same object as the root; bind casts rootView rather than searching for an ID.
     */
    @NonNull
    public final LinearLayout mainItemLayout;

    @NonNull
    public final ImageView readUnreadTick;

    @NonNull
    public final TextView receiveDate;

    /**
     * Held as a plain View, so only its presence is checked.
     */
    @NonNull
    public final View sndDivider;

    @NonNull
    public final TextView subjectLineText;

    @NonNull
    public final TextView tShow;

    @NonNull
    public final ImageView unreadMailsIcon;

    /**
     * Private, so instances come only from bind, which breaks out before construction if any
     * looked-up child is null.
     */
    private MailListAdapterItemViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView SenderName, @NonNull ImageView attachmentsIconShow,
            @NonNull TextView bodyFirstLineText, @NonNull TextView insideMailsCount,
            @NonNull LinearLayout mainItemLayout, @NonNull ImageView readUnreadTick,
            @NonNull TextView receiveDate, @NonNull View sndDivider,
            @NonNull TextView subjectLineText, @NonNull TextView tShow,
            @NonNull ImageView unreadMailsIcon) {
        this.rootView = rootView;
        this.SenderName = SenderName;
        this.attachmentsIconShow = attachmentsIconShow;
        this.bodyFirstLineText = bodyFirstLineText;
        this.insideMailsCount = insideMailsCount;
        this.mainItemLayout = mainItemLayout;
        this.readUnreadTick = readUnreadTick;
        this.receiveDate = receiveDate;
        this.sndDivider = sndDivider;
        this.subjectLineText = subjectLineText;
        this.tShow = tShow;
        this.unreadMailsIcon = unreadMailsIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MailListAdapterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MailListAdapterItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView; otherwise parent only shapes
        // the root's layout params.
        View root = inflater.inflate(R.layout.mail_list_adapter_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MailListAdapterItemViewBinding bind(@NonNull View rootView) {
        // Lookups run in field order and the first absent ID is the one reported, so if both
        // receive_date and t_show are missing only receive_date appears in the message.
        int id;
        missingId: {
            id = R.id.SenderName;
            TextView SenderName = rootView.findViewById(id);
            if (SenderName == null) {
                break missingId;
            }

            id = R.id.attachmentsIconShow;
            ImageView attachmentsIconShow = rootView.findViewById(id);
            if (attachmentsIconShow == null) {
                break missingId;
            }

            id = R.id.bodyFirstLineText;
            TextView bodyFirstLineText = rootView.findViewById(id);
            if (bodyFirstLineText == null) {
                break missingId;
            }

            id = R.id.inside_mails_count;
            TextView insideMailsCount = rootView.findViewById(id);
            if (insideMailsCount == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a LinearLayout throws
            // ClassCastException only after the first four children were found.
            LinearLayout mainItemLayout = (LinearLayout) rootView;

            id = R.id.read_unread_tick;
            ImageView readUnreadTick = rootView.findViewById(id);
            if (readUnreadTick == null) {
                break missingId;
            }

            id = R.id.receive_date;
            TextView receiveDate = rootView.findViewById(id);
            if (receiveDate == null) {
                break missingId;
            }

            id = R.id.snd_divider;
            View sndDivider = rootView.findViewById(id);
            if (sndDivider == null) {
                break missingId;
            }

            id = R.id.subjectLineText;
            TextView subjectLineText = rootView.findViewById(id);
            if (subjectLineText == null) {
                break missingId;
            }

            id = R.id.t_show;
            TextView tShow = rootView.findViewById(id);
            if (tShow == null) {
                break missingId;
            }

            id = R.id.unreadMailsIcon;
            ImageView unreadMailsIcon = rootView.findViewById(id);
            if (unreadMailsIcon == null) {
                break missingId;
            }

            // mainItemLayout is passed twice, as rootView and as the mainItemLayout field.
            return new MailListAdapterItemViewBinding(mainItemLayout, SenderName,
                    attachmentsIconShow, bodyFirstLineText, insideMailsCount,
                    mainItemLayout, readUnreadTick, receiveDate, sndDivider,
                    subjectLineText, tShow, unreadMailsIcon);
        }
        // Reached only via break, when id still holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
