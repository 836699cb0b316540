/*
 * Binds one row of recyclerview_chat_list_row_left: a ConstraintLayout root holding a
 * RelativeLayout, two LinearLayouts, a Guideline, a ProgressBar, an ImageView and five TextViews.
 * Both inflate overloads produce the view and pass it to bind, which fetches all eleven children
 * by ID in field order and wraps them with the root. Binding is all or nothing: the first missing
 * ID aborts with a NullPointerException naming it, so any returned instance has every field
 * populated.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class RecyclerviewChatListRowLeftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bodyShowLeft;

    @NonNull
    public final LinearLayout chatBubbleLayoutLeft;

    @NonNull
    public final TextView fromMailLeft;

    /**
     * A ConstraintLayout Guideline; it has an ID like the visible children and bind requires it to
     * be present too.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView mailTimeLeft;

    /**
     * Unlike the root, this RelativeLayout is found by ID, so it is a separate field from what
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout mainChatListLayout;

    /**
     * Required like every other child; a layout without a progressBar ID cannot be bound.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout refreshLayoutLeft;

    @NonNull
    public final TextView senderNameFirstLatterLeft;

    @NonNull
    public final TextView subjectChatTextLeft;

    @NonNull
    public final ImageView viewMoreLeftIcon;

    /**
     * Private, so all instances pass through bind's null checks.
     */
    private RecyclerviewChatListRowLeftBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bodyShowLeft, @NonNull LinearLayout chatBubbleLayoutLeft,
            @NonNull TextView fromMailLeft, @NonNull Guideline guideline,
            @NonNull TextView mailTimeLeft, @NonNull RelativeLayout mainChatListLayout,
            @NonNull ProgressBar progressBar, @NonNull LinearLayout refreshLayoutLeft,
            @NonNull TextView senderNameFirstLatterLeft, @NonNull TextView subjectChatTextLeft,
            @NonNull ImageView viewMoreLeftIcon) {
        this.rootView = rootView;
        this.bodyShowLeft = bodyShowLeft;
        this.chatBubbleLayoutLeft = chatBubbleLayoutLeft;
        this.fromMailLeft = fromMailLeft;
        this.guideline = guideline;
        this.mailTimeLeft = mailTimeLeft;
        this.mainChatListLayout = mainChatListLayout;
        this.progressBar = progressBar;
        this.refreshLayoutLeft = refreshLayoutLeft;
        this.senderNameFirstLatterLeft = senderNameFirstLatterLeft;
        this.subjectChatTextLeft = subjectChatTextLeft;
        this.viewMoreLeftIcon = viewMoreLeftIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerviewChatListRowLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerviewChatListRowLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, if non-null, only shapes layout params; attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.recyclerview_chat_list_row_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerviewChatListRowLeftBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the eleven lookups so that, after any break, it
        // identifies exactly the child that was missing.
        int id;
        missingId: {
            id = R.id.body_show_left;
            TextView bodyShowLeft = rootView.findViewById(id);
            if (bodyShowLeft == null) {
                break missingId;
            }

            id = R.id.chat_bubble_layout_left;
            LinearLayout chatBubbleLayoutLeft = rootView.findViewById(id);
            if (chatBubbleLayoutLeft == null) {
                break missingId;
            }

            id = R.id.from_mail_left;
            TextView fromMailLeft = rootView.findViewById(id);
            if (fromMailLeft == null) {
                break missingId;
            }

            id = R.id.guideline;
            // Assigning to Guideline casts the result, so another view type under this ID throws
            // ClassCastException rather than breaking out.
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.mailTimeLeft;
            TextView mailTimeLeft = rootView.findViewById(id);
            if (mailTimeLeft == null) {
                break missingId;
            }

            id = R.id.mainChatListLayout;
            RelativeLayout mainChatListLayout = rootView.findViewById(id);
            if (mainChatListLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.refresh_layout_left;
            LinearLayout refreshLayoutLeft = rootView.findViewById(id);
            if (refreshLayoutLeft == null) {
                break missingId;
            }

            id = R.id.senderNameFirstLatterLeft;
            TextView senderNameFirstLatterLeft = rootView.findViewById(id);
            if (senderNameFirstLatterLeft == null) {
                break missingId;
            }

            id = R.id.subjectChatTextLeft;
            TextView subjectChatTextLeft = rootView.findViewById(id);
            if (subjectChatTextLeft == null) {
                break missingId;
            }

            // Last lookup; when it fails every earlier child was found, so the message names
            // view_more_left_icon.
            id = R.id.view_more_left_icon;
            ImageView viewMoreLeftIcon = rootView.findViewById(id);
            if (viewMoreLeftIcon == null) {
                break missingId;
            }

            // The root cast comes after all lookups, so a root that is not a ConstraintLayout
            // throws ClassCastException only once every child exists.
            return new RecyclerviewChatListRowLeftBinding((ConstraintLayout) rootView, bodyShowLeft,
                    chatBubbleLayoutLeft, fromMailLeft, guideline, mailTimeLeft,
                    mainChatListLayout, progressBar, refreshLayoutLeft, senderNameFirstLatterLeft,
                    subjectChatTextLeft, viewMoreLeftIcon);
        }
        // A layout lacking mailTimeLeft but with all earlier children reaches here with id equal
        // to R.id.mailTimeLeft, and the exception message ends in id/mailTimeLeft.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
