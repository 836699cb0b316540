package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding.LearnMoreBottomPopupBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet explaining app passwords and IMAP; the texts come from the layout. A tap on the bar
 * closes it, as does a swipe down or a tap outside.
 */
public class LearnMoreBottomDialog extends BottomSheetDialogFragment {

    public static LearnMoreBottomDialog newInstance() {
        return new LearnMoreBottomDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LearnMoreBottomPopupBinding binding = LearnMoreBottomPopupBinding.inflate(inflater, container, false);
        binding.barIcon.setOnClickListener(view -> dismiss());
        return binding.getRoot();
    }
}
