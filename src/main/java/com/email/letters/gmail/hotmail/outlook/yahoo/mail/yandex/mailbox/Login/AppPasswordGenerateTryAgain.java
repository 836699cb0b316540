/*
 * Shows either an in-progress panel or a pair of choice buttons after app-password generation,
 * depending on the "isGenerating" argument. Try again and Manual both call one host callback with
 * true or false, so the activity decides what happens next. Learn more opens a bottom sheet in
 * this fragment's child fragment manager. The host activity must implement the nested listener
 * interface, which is enforced in onAttach.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public class AppPasswordGenerateTryAgain extends Fragment {

    public AppPasswordGenerateTryAgain() {
        // Required empty public constructor
    }

    /**
     * Taken from the host activity in onAttach; both button handlers call it.
     */
    AppPasswordGenerateTryAgainListener appPasswordGenerateTryAgainListener;
    /**
     * Defaults to false, so the buttons are shown when no arguments were supplied.
     */
    Boolean isGenerating = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View myview = inflater.inflate(R.layout.try_again_app_password_generate_popup, container, false);
        if (getArguments() != null) {
            // Bundle.getBoolean returns false for a missing key, so arguments without
            // "isGenerating" also show the buttons.
            isGenerating = getArguments().getBoolean("isGenerating");
        }
        Button tryAgainButton = myview.findViewById(R.id.try_again_button);
        Button manualButton = myview.findViewById(R.id.manual_button);
        TextView learMoreAboutAppPassword = myview.findViewById(R.id.learnMoreAboutAppPass);
        LinearLayout buttonsLayout = myview.findViewById(R.id.buttons_layout);
        LinearLayout generatingLayout = myview.findViewById(R.id.generating_linear_layout);
        // Exactly one of the two layouts is visible. For example, isGenerating true shows the
        // generating layout and removes the buttons from layout with GONE.
        if (isGenerating){
            generatingLayout.setVisibility(View.VISIBLE);
            buttonsLayout.setVisibility(View.GONE);
        }
        else{
            generatingLayout.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.VISIBLE);
        }
        learMoreAboutAppPassword.setOnClickListener(view -> {
            // The child fragment manager ties the bottom sheet to this fragment rather than to the
            // activity.
            LearnMoreBottomDialog.newInstance().show(getChildFragmentManager(),"ActionBottomDialog");
        });
        tryAgainButton.setOnClickListener(view -> {
            // true tells the host to try generation again; the Manual button below sends false.
            appPasswordGenerateTryAgainListener.userFeedbackForTryAgainOrManualSelection(true);
        });
        manualButton.setOnClickListener(view -> {
            appPasswordGenerateTryAgainListener.userFeedbackForTryAgainOrManualSelection(false);
        });
        return myview;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                appPasswordGenerateTryAgainListener = (AppPasswordGenerateTryAgainListener) activity;
            } catch (final ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement AppPasswordGenerateTryAgainListener");
            }
        }
    }

    public interface AppPasswordGenerateTryAgainListener {
        /**
         * isTryAgain is true for Try again and false for Manual.
         */
        void userFeedbackForTryAgainOrManualSelection(Boolean isTryAgain);
    }
}
