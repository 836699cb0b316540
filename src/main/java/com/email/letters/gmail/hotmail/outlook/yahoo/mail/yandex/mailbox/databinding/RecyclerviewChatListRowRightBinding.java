/*
 * Holds direct references to the twelve child views of the recyclerview_chat_list_row_right layout
 * and to its ConstraintLayout root, so callers reach each child through a field instead of
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated view straight to bind. bind resolves every
 * id in a fixed order and builds the instance only once all twelve are found. The first absent id
 * stops it with a NullPointerException naming that id.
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

public final class RecyclerviewChatListRowRightBinding implements ViewBinding {
    /**
     * The layout's root, kept private and handed out only through getRoot; it is the same view
     * that bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bodyShowRight;

    @NonNull
    public final LinearLayout chatBubbleLayoutRight;

    @NonNull
    public final TextView fromMailRight;

    /**
     * Guideline is a positioning helper of ConstraintLayout, but it is bound like any other view,
     * so removing either guideline from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final TextView mailTimeRight;

    @NonNull
    public final RelativeLayout mainChatListLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout refreshLayoutRight;

    @NonNull
    public final TextView senderNameFirstLatterRight;

    @NonNull
    public final TextView subjectChatTextRight;

    @NonNull
    public final ImageView viewMoreRightIcon;

    /**
     * Private so that instances come only from bind, which has already checked every argument
     * against null; the constructor performs no checks of its own and only stores the references.
     */
    private RecyclerviewChatListRowRightBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bodyShowRight, @NonNull LinearLayout chatBubbleLayoutRight,
            @NonNull TextView fromMailRight, @NonNull Guideline guideline,
            @NonNull Guideline guideline2, @NonNull TextView mailTimeRight,
            @NonNull RelativeLayout mainChatListLayout, @NonNull ProgressBar progressBar,
            @NonNull LinearLayout refreshLayoutRight, @NonNull TextView senderNameFirstLatterRight,
            @NonNull TextView subjectChatTextRight, @NonNull ImageView viewMoreRightIcon) {
        this.rootView = rootView;
        this.bodyShowRight = bodyShowRight;
        this.chatBubbleLayoutRight = chatBubbleLayoutRight;
        this.fromMailRight = fromMailRight;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.mailTimeRight = mailTimeRight;
        this.mainChatListLayout = mainChatListLayout;
        this.progressBar = progressBar;
        this.refreshLayoutRight = refreshLayoutRight;
        this.senderNameFirstLatterRight = senderNameFirstLatterRight;
        this.subjectChatTextRight = subjectChatTextRight;
        this.viewMoreRightIcon = viewMoreRightIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params derived from a parent and is left
     * unattached; the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static RecyclerviewChatListRowRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerviewChatListRowRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attachment is always false here and is done by hand below, so the returned view is this
        // row's own root rather than the parent. If attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.recyclerview_chat_list_row_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs even on a freshly inflated view, so a layout that lost one of these ids fails
        // here rather than at first use.
        return bind(root);
    }

    @NonNull
    public static RecyclerviewChatListRowRightBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Labeled block: a full pass reaches the return inside it, and any break skips to the
        // error path below with id still holding the value that failed. For example, if
        // body_show_right is found but chat_bubble_layout_right is not, id equals
        // R.id.chat_bubble_layout_right at the break, and only that name is reported even if later
        // views are also absent.
        missingId: {
            id = R.id.body_show_right;
            TextView bodyShowRight = rootView.findViewById(id);
            if (bodyShowRight == null) {
                break missingId;
            }

            id = R.id.chat_bubble_layout_right;
            LinearLayout chatBubbleLayoutRight = rootView.findViewById(id);
            if (chatBubbleLayoutRight == null) {
                break missingId;
            }

            id = R.id.from_mail_right;
            TextView fromMailRight = rootView.findViewById(id);
            if (fromMailRight == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = rootView.findViewById(id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.mailTimeRight;
            TextView mailTimeRight = rootView.findViewById(id);
            if (mailTimeRight == null) {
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

            id = R.id.refresh_layout_right;
            LinearLayout refreshLayoutRight = rootView.findViewById(id);
            if (refreshLayoutRight == null) {
                break missingId;
            }

            id = R.id.senderNameFirstLatterRight;
            TextView senderNameFirstLatterRight = rootView.findViewById(id);
            if (senderNameFirstLatterRight == null) {
                break missingId;
            }

            id = R.id.subjectChatTextRight;
            TextView subjectChatTextRight = rootView.findViewById(id);
            if (subjectChatTextRight == null) {
                break missingId;
            }

            id = R.id.view_more_right_icon;
            ImageView viewMoreRightIcon = rootView.findViewById(id);
            if (viewMoreRightIcon == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type fails
            // here with ClassCastException, after all lookups have succeeded.
            return new RecyclerviewChatListRowRightBinding((ConstraintLayout) rootView,
                    bodyShowRight, chatBubbleLayoutRight, fromMailRight, guideline, guideline2,
                    mailTimeRight, mainChatListLayout, progressBar, refreshLayoutRight,
                    senderNameFirstLatterRight, subjectChatTextRight, viewMoreRightIcon);
        }
        // Reached only through a break; getResourceName yields the id's full package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
