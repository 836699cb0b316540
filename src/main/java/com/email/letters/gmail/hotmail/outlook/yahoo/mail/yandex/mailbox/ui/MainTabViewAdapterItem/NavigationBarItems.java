/*
 * Fills the side menu with the cached folders, split into three RecyclerViews that each have their
 * own SideMenuItemAdapter. Important system folders are INBOX, Important, Trash, Bin and Flagged.
 * Other system folders are All, Junk, Drafts and Sent. Every remaining folder is shown as custom.
 * The two system adapters get true as their third argument and the custom adapter gets false.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.MainTabViewAdapterItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter.SideMenuItemAdapter;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.Folders;

import java.util.ArrayList;
import java.util.List;

public class NavigationBarItems extends Fragment {
    SideMenuItemAdapter sideMenuImportantSystemFoldersAdapter;
    SideMenuItemAdapter sideMenuOtherSystemFoldersAdapter;
    SideMenuItemAdapter sideMenuCustomItemAdapter;
    LinearLayoutManager folderShowLinearLayoutManager;
    /**
     * Kept across view recreation. It is loaded only while empty, so a second onViewCreated does
     * not duplicate the folders.
     */
    List<Folders> foldersList = new ArrayList<>();
    RecyclerView importantSystemFolderShowList;
    RecyclerView customFolderShowList;
    RecyclerView otherSystemFolders;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The framework recreates fragments through this no-argument constructor, so values must go in
     * through newInstance's Bundle, not through constructor parameters.
     */
    public NavigationBarItems() {
        // Required empty public constructor
    }
    public static NavigationBarItems newInstance(String param1, String param2) {
        NavigationBarItems fragment = new NavigationBarItems();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_navigation_bar_items, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads from GetDatas only on the first view; later views reuse the earlier copy even if
        // the cache has changed since.
        if(foldersList.size()==0)
            foldersList.addAll(GetDatas.getFolders());
        setUpFolderList(view);
    }

    private void setUpFolderList(View view) {
        // A LayoutManager can be attached to only one RecyclerView, so this field is given a fresh
        // instance before each of the three lists.
        folderShowLinearLayoutManager = new LinearLayoutManager(view.getContext());
        folderShowLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        List<Folders> systemFolders = new ArrayList<>();
        try {
            // Names are trimmed before comparing, and INBOX is matched on the full name. If one
            // folder throws, for example because of a null name, the rest of that loop is skipped,
            // but folders added before it stay in the list.
            for(Folders folder : foldersList){
                String actualName = folder.getActualFolderName().trim();
                if(folder.getFullFolderName().equals("INBOX") || actualName.equals("Important") || actualName.equals("Trash") || actualName.equals("Bin") || actualName.equals("Flagged"))
                    systemFolders.add(folder);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        sideMenuImportantSystemFoldersAdapter = new SideMenuItemAdapter(systemFolders,view.getContext(),true);
        importantSystemFolderShowList = view.findViewById(R.id.important_system_folder_list_show);
        importantSystemFolderShowList.setLayoutManager(folderShowLinearLayoutManager);
        importantSystemFolderShowList.setAdapter(sideMenuImportantSystemFoldersAdapter);
        folderShowLinearLayoutManager = new LinearLayoutManager(view.getContext());
        folderShowLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        systemFolders = new ArrayList<>();
        try {
            for(Folders folder : foldersList){
                String actualName = folder.getActualFolderName().trim();
                // This group does not overlap the first one, except for a folder whose full name
                // is INBOX and whose actual name is one of these four; such a folder appears in
                // both.
                if( actualName.equals("All") || actualName.equals("Junk") || actualName.equals("Drafts") || actualName.equals("Sent"))
                    systemFolders.add(folder);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        sideMenuOtherSystemFoldersAdapter = new SideMenuItemAdapter(systemFolders,view.getContext(),true);
        otherSystemFolders = view.findViewById(R.id.other_system_folder_list_show);
        otherSystemFolders.setLayoutManager(folderShowLinearLayoutManager);
        otherSystemFolders.setAdapter(sideMenuOtherSystemFoldersAdapter);

        folderShowLinearLayoutManager = new LinearLayoutManager(view.getContext());
        folderShowLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        List<Folders> customFolders = new ArrayList<>();

        try {
            for(Folders folder : foldersList){
                String actualName = folder.getActualFolderName().trim();
                // The custom list is the complement of both system groups. Any folder matching one
                // of the nine names, or with full name INBOX, falls into the empty branch and is
                // left out.
                if(actualName.equals("All") ||  actualName.equals("Junk") || actualName.equals("Drafts") || actualName.equals("Trash") || actualName.equals("Bin") || actualName.equals("Sent") || actualName.equals("Important") || actualName.equals("Flagged") || folder.getFullFolderName().equals("INBOX")){
                }else
                    customFolders.add(folder);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Passing false, unlike the two system adapters, is the only difference in how the custom
        // list is built.
        sideMenuCustomItemAdapter = new SideMenuItemAdapter(customFolders,view.getContext(),false);
        customFolderShowList = view.findViewById(R.id.custom_folder_list_show);
        customFolderShowList.setLayoutManager(folderShowLinearLayoutManager);
        customFolderShowList.setAdapter(sideMenuCustomItemAdapter);
    }
}
