/*
 * Bottom sheet with two buttons: one closes it, the other closes it and reports the choice to the
 * hosting activity. onAttach captures the activity as the listener, onCreateView inflates the
 * binding, and onViewCreated wires both buttons using the binding and the listener. A host that
 * does not implement ExitPopUpResponseListener makes attaching throw.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding.BottomExitPopupBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet asking whether to leave the sign-in. Exit hands off to the host activity, Cancel
 * only closes the sheet.
 */
public class ExitPopUp extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and read in onViewCreated; it is null until the view has been inflated.
     */
    BottomExitPopupBinding binding;
    /**
     * Set in onAttach only when the context is an Activity; it stays null for any other context.
     */
    ExitPopUpResponseListener exitPopUpResponseListener;

    public static ExitPopUp newInstance() {
        return new ExitPopUp();
    }

    /**
     * The host activity must implement this, because onAttach casts it.
     */
    public interface ExitPopUpResponseListener {
        void exitFromLoginProcess();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = BottomExitPopupBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dismiss runs before the callback, so the sheet is already closing when the host starts
        // leaving the sign-in.
        binding.exitButton.setOnClickListener(v -> {
            dismiss();
            exitPopUpResponseListener.exitFromLoginProcess();
        });
        binding.cancelExitButton.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The failed cast is rethrown with the activity's name, so a host without the
            // interface fails when the sheet attaches, not at the first tap.
            try {
                exitPopUpResponseListener = (ExitPopUpResponseListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement ExitPopUpResponseListener");
            }
        }
    }
}
