/*
 * Bottom sheet offering two list orders, people-wise or subject-wise. onAttach takes the host
 * activity as the listener, and onCreateView inflates the binding. onViewCreated fills the header
 * with the stored user name and address, marks the saved order with a tick and wires both rows.
 * Choosing a row only reports to the host; the saved preference is not changed here.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.MainTabViewAdapterItem;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding.BottomSortingMailListingPopupBinding;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet to list mails people-wise or subject-wise. The tick marks the current order; a tap
 * dismisses the sheet and hands the choice to the host activity.
 */
public class BottomListSortingPopup extends BottomSheetDialogFragment {

    BottomSortingMailListingPopupBinding binding;
    /**
     * Set in onAttach only when the context is an Activity; it stays null for any other context.
     */
    SortingListListener sortingListListener;

    public static BottomListSortingPopup newInstance() {
        return new BottomListSortingPopup();
    }

    /**
     * The host activity must implement this, because onAttach casts it.
     */
    public interface SortingListListener {
        void showMailsPeopleWise();
        void showMailsSubjectWise();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = BottomSortingMailListingPopupBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.userNameText.setText(GetDatas.getUserName());
        binding.emailIdShow.setText(GetDatas.getUserEmail());
        // Exactly one tick is visible. Using INVISIBLE rather than GONE keeps both rows laid out
        // the same whichever order is saved.
        boolean peopleWise = SharePreferanceUtility.isShowingMailPeopleWise(requireContext());
        binding.peopleWiseSelectTick.setVisibility(peopleWise ? View.VISIBLE : View.INVISIBLE);
        binding.subjectWiseSelectTick.setVisibility(peopleWise ? View.INVISIBLE : View.VISIBLE);
        binding.peopleWiseView.setOnClickListener(v -> {
            // dismiss runs before each callback, so the host reacts with the sheet already
            // closing.
            dismiss();
            sortingListListener.showMailsPeopleWise();
        });
        binding.subjectWiseView.setOnClickListener(v -> {
            dismiss();
            sortingListListener.showMailsSubjectWise();
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The failed cast is rethrown with the activity's name, so a host without the
            // interface fails when the sheet attaches, not at the first tap.
            try {
                sortingListListener = (SortingListListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement SortingListListener");
            }
        }
    }
}
