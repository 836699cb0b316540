/*
 * Shows a compact panel with styled long-press copy instructions and a Watch again button. Unlike
 * the full GIF fragments, this button is wired at once in onCreateView and forwards straight to
 * the host activity, which can then show the copy walkthrough again. onAttach requires the
 * activity to implement the nested listener interface.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public class MinimisedAppPassCopy extends Fragment {

    public MinimisedAppPassCopy() {
        // Required empty public constructor
    }

    /**
     * The host activity, cast in onAttach; it stays null if the attaching context is not an
     * Activity.
     */
    MinimisedAppPassCopyListener minimisedAppPassCopyListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View myview = inflater.inflate(R.layout.fragment_minimised_app_pass_copy_view, container, false);
        TextView longPressText = myview.findViewById(R.id.longPressCopyAppPassText);
        longPressText.setText(setTextForLongPress(myview));

        Button watchAgainButton = myview.findViewById(R.id.watch_again_app_pass_copy_process_from_minimised_view);
        // The button works immediately, since this view has no animation to wait for.
        watchAgainButton.setOnClickListener(view -> minimisedAppPassCopyListener.onClickWatchAgainButtonFromMinimised());
        return myview;
    }

    /**
     * The text is 45 characters long, including a newline at index 28 and a space at 29. The bold
     * span covers indices 14 to 27, "yellow stripe".
     */
    private SpannableString setTextForLongPress(View myView) {
        String followCreateInstruction = "Long press on yellow stripe.\n Then press copy";
        SpannableString spannablestring = new SpannableString(followCreateInstruction);
        Typeface boldFont = ResourcesCompat.getFont(myView.getContext(), R.font.sf_pro_display_bold);
        Typeface regularFont = ResourcesCompat.getFont(myView.getContext(), R.font.sf_pro_display_regular);

        // Each StyleSpan applies only the style flag the loaded font reports; a font that fails to
        // load gives a null span.
        StyleSpan boldSpan = boldFont != null ? new StyleSpan(boldFont.getStyle()) : null;
        StyleSpan regularSpan = regularFont != null ? new StyleSpan(regularFont.getStyle()) : null;

        spannablestring.setSpan(regularSpan, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablestring.setSpan(boldSpan, 14, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablestring.setSpan(regularSpan, 29, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannablestring;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                minimisedAppPassCopyListener = (MinimisedAppPassCopyListener) activity;
            } catch (final ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement TwoStepPageConfirmationListener");
            }
        }
    }

    /**
     * Implemented by the host activity; called when Watch again is tapped in this compact view.
     */
    public interface MinimisedAppPassCopyListener {
        void onClickWatchAgainButtonFromMinimised();
    }
}
