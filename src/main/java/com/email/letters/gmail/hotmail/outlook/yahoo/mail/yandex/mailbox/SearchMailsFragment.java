/*
 * Searches the mails of one folder as the user types and shows the matches in two lists at once.
 * onViewCreated loads the folder's mails into mailData once and builds both adapters over that
 * same list. The query listener filters mailData on every keystroke and pushes one filtered list
 * to both adapters. It then toggles between the results and an empty-state message. The back arrow
 * asks the host activity to close the search frame, and the fragment then removes itself.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter.MainListAdapter;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter.SenderIdOnSearchListAdapter;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;

public class SearchMailsFragment extends Fragment {
    /**
     * Holds the full unfiltered mail set; filtering builds new lists and leaves this one
     * unchanged.
     */
    List<MailData> mailData = new ArrayList<>();
    MainListAdapter mainListAdapter;
    SenderIdOnSearchListAdapter senderIdOnSearchListAdapter;
    LinearLayoutManager linearLayoutManager;
    LinearLayoutManager linearLayoutManager2;
    /**
     * The host activity, cast in onAttach; the back handler calls closeSearchFrame on it.
     */
    SearchMailListener searchMailListener;

    private static final String SELECTED_FOLDER = "folderName";
    private static final String USER_MAIL = "userEmail";

    private String folderName;
    SearchView searchView;
    RecyclerView chatList,otherContactsList;
    ImageView backFromSearch;
    LinearLayout other_contacts_layout;
    TextView noDataFoundText,chatText;

    public SearchMailsFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is stored under the folder key and param2 under the user-mail key; only the folder is
     * read back, in onCreate.
     */
    public static SearchMailsFragment newInstance(String param1, String param2) {
        SearchMailsFragment fragment = new SearchMailsFragment();
        Bundle args = new Bundle();
        args.putString(SELECTED_FOLDER, param1);
        args.putString(USER_MAIL, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // folderName stays null when no arguments were set, and that null is passed to
            // GetDatas.getAllMails.
            folderName = getArguments().getString(SELECTED_FOLDER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_search_mails, container, false);
        searchView = myView.findViewById(R.id.searchMails);
        chatList = myView.findViewById(R.id.chats_list);
        otherContactsList = myView.findViewById(R.id.other_chats_list);
        backFromSearch = myView.findViewById(R.id.backFromSearch);
        other_contacts_layout = myView.findViewById(R.id.other_contacts_layout);
        noDataFoundText = myView.findViewById(R.id.noDataAvailableText);
        chatText = myView.findViewById(R.id.chatText);
        return myView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list is filled only when empty. When the view is recreated while the fragment
        // instance survives, the cached mails are reused instead of being fetched again.
        if (mailData.size() == 0) {
            mailData.addAll(GetDatas.getAllMails(folderName));
        }
        // The adapters must exist before onSearchItem, because the query listener calls setFilter
        // on both.
        setUpMailList(view);
        onSearchItem();
        onClickBack();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                searchMailListener = (SearchMailListener) activity;
            } catch (final ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement TwoStepPageConfirmationListener");
            }
        }
    }

    private void onClickBack() {
        backFromSearch.setOnClickListener(view -> {
            try {
                searchView.clearFocus();
                searchMailListener.closeSearchFrame();
                // Removes this fragment through the activity's support fragment manager. If
                // getActivity returns null, or the commit fails, the exception is sent to Sentry
                // instead of crashing.
                FragmentTransaction tr = getActivity().getSupportFragmentManager().beginTransaction();
                tr.remove(SearchMailsFragment.this).commit();
            } catch (Exception e) {
                Sentry.captureException(e);
            }
        });
    }

    private void onSearchItem() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {
                // Submitting only drops focus from the search field; filtering has already
                // happened in onQueryTextChange. Returning false keeps SearchView's default submit
                // handling.
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newFilter) {
                // The height 650 is in pixels, because LayoutParams heights are pixel values.
                chatList.getLayoutParams().height = 650;
                other_contacts_layout.setVisibility(View.VISIBLE);
                otherContactsList.setVisibility(View.VISIBLE);

                String lowerCaseFilter = newFilter.toLowerCase();
                List<MailData> filteredMails = new ArrayList<>();
                for (MailData mail : mailData) {
                    // A null subject is treated as empty text, so such mails can still match on
                    // sender or date.
                    String subject = "";
                    if (mail.getSubject()!=null) {
                        subject = mail.getSubject();
                    }
                    // getFrom() must not be null here. The date's toString() is not lowercased, so
                    // it matches only when the query's lowercase form appears in it exactly.
                    if (mail.getFrom().toLowerCase().contains(lowerCaseFilter) ||
                            subject.toLowerCase().contains(lowerCaseFilter) ||
                            mail.getReceiveDate().toString().contains(lowerCaseFilter)) {
                        filteredMails.add(mail);
                    }
                }
                // Both adapters get the same filtered list, so the two lists always show the same
                // result set.
                mainListAdapter.setFilter(filteredMails);
                senderIdOnSearchListAdapter.setFilter(filteredMails);
                // With zero matches, both lists and their headers are hidden and the no-data
                // message is shown; any match restores the lists.
                if (filteredMails.size()==0){
                    noDataShow();
                }else {
                    noDataShowingClose();
                }

                return false;
            }

        });
    }

    /**
     * Hides both lists and their labels and shows only the no-data message.
     */
    public void noDataShow() {
        chatText.setVisibility(View.GONE);
        chatList.setVisibility(View.GONE);
        other_contacts_layout.setVisibility(View.GONE);
        otherContactsList.setVisibility(View.GONE);
        noDataFoundText.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses noDataShow, making both lists and their labels visible again.
     */
    public void noDataShowingClose() {
        chatText.setVisibility(View.VISIBLE);
        chatList.setVisibility(View.VISIBLE);
        other_contacts_layout.setVisibility(View.VISIBLE);
        otherContactsList.setVisibility(View.VISIBLE);
        noDataFoundText.setVisibility(View.GONE);
    }


    /**
     * Adapters are created only once and reused across view recreations, and both wrap mailData.
     * Layout managers are built again on each call, because every new view has new RecyclerViews.
     */
    public void setUpMailList(View view) {
        if (mainListAdapter == null) {
            mainListAdapter = new MainListAdapter(mailData, getContext());
        }

        if (senderIdOnSearchListAdapter == null) {
            senderIdOnSearchListAdapter = new SenderIdOnSearchListAdapter(mailData,getContext());
        }

        linearLayoutManager = new LinearLayoutManager(view.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        chatList.setLayoutManager(linearLayoutManager);
        chatList.setAdapter(mainListAdapter);

        linearLayoutManager2 = new LinearLayoutManager(view.getContext());
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        otherContactsList.setLayoutManager(linearLayoutManager2);
        otherContactsList.setAdapter(senderIdOnSearchListAdapter);
    }

    /**
     * The host activity implements this to close the search frame when the back arrow is tapped.
     */
    public interface SearchMailListener {
        void closeSearchFrame();
    }
}
