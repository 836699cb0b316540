/*
 * Shows a bottom sheet that lists subject lines built from the SubjectList items passed to
 * newInstance, along with a sender string and a body string. Tapping a row hands the chosen title
 * to the hosting activity through SubjectListListener and then closes the sheet. The add button
 * instead opens ComposeMail with the sender and body and closes the sheet. Input travels through
 * the arguments bundle: newInstance writes it, onCreate reads it back, and onViewCreated builds
 * the list from what onCreate read.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter.SubjectListAdapter;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.SubjectList;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ComposeMail;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetSubjectList extends BottomSheetDialogFragment implements SubjectListAdapter.OnItemClickListener {
    /**
     * These are the bundle keys. The list key's value differs from its constant's name, so the
     * writer and the reader must both use these constants.
     */
    private static final String FROM_MAIL = "fromMail";
    private static final String BODY_TEXT = "bodyText";
    private static final String SUBJECT_LIST = "valuesArray";
    private String fromMail;
    private String bodyText;
    SubjectListAdapter subjectListAdapter;
    LinearLayoutManager linearLayoutManager;
    RecyclerView subjectRecyclerView;
    List<SubjectList> subjectList;
    SubjectListListener subjectListListener;

    /**
     * The framework needs this public no-argument constructor to recreate the fragment, so state
     * is passed in the arguments bundle instead of constructor parameters.
     */
    public BottomSheetSubjectList() {
    }

    /**
     * The framework keeps fragment arguments across recreation, so onCreate can read them again
     * after a configuration change.
     */
    public static BottomSheetSubjectList newInstance(ArrayList<SubjectList> valuesArray, String fromMail, String bodyText) {
        BottomSheetSubjectList fragment = new BottomSheetSubjectList();
        Bundle args = new Bundle();
        args.putString(FROM_MAIL, fromMail);
        args.putString(BODY_TEXT, bodyText);
        args.putParcelableArrayList(SUBJECT_LIST, valuesArray);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was built without arguments instead of through newInstance, all three
        // fields stay null.
        if (getArguments() != null) {
            fromMail = getArguments().getString(FROM_MAIL);
            bodyText = getArguments().getString(BODY_TEXT);
            subjectList = getArguments().getParcelableArrayList(SUBJECT_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_sheet_subject_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView addNewSubBtn = view.findViewById(R.id.addNewSubBtn);
        subjectRecyclerView = view.findViewById(R.id.subjectItemsList);
        // The fragment is the adapter's click listener, so row taps arrive in onSubjectItemClick.
        subjectListAdapter = new SubjectListAdapter(subjectList, getContext(), this);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        subjectRecyclerView.setLayoutManager(linearLayoutManager);
        subjectRecyclerView.setAdapter(subjectListAdapter);

        // The extras use the literal keys "fromMail" and "bodyText". These match the bundle key
        // values but are written separately from the constants.
        addNewSubBtn.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ComposeMail.class);
            intent.putExtra("fromMail", fromMail);
            intent.putExtra("bodyText", bodyText);
            startActivity(intent);
            closeFragment();
        });
    }

    /**
     * Removes the sheet through the activity's support fragment manager. Any failure, such as
     * committing after the state is saved, is printed and swallowed, and the sheet stays open.
     */
    private void closeFragment(){
        try {
            if (getActivity() != null) {
                requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is assigned only when the context is an Activity; for any other context the
        // field keeps its previous value.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                subjectListListener = (SubjectListListener) activity;
            } catch (ClassCastException castException) {
                /** The hosting activity does not implement the listener interface. */
                throw new ClassCastException(activity.toString() + " must implement TwoStepPageConfirmationListener");
            }
        }
    }

    public interface SubjectListListener {
        public void selectedMailSubject(String subject);
    }

    @Override
    public void onSubjectItemClick(String title) {
        // The host receives the title first, and only then does the sheet remove itself.
        subjectListListener.selectedMailSubject(title);
        closeFragment();
    }
}
