/*
 * Supplies the fragments for a ViewPager2 page set. Position 0 is the navigation fragment, and
 * position 1 is the mail list for the folder and update flag given at construction. The page count
 * is whatever totalTabs the caller passes.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.MainTabViewAdapterItem.MailList;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.MainTabViewAdapterItem.NavigationBarItems;

public class MainPageTabLayoutAdapter extends FragmentStateAdapter {

    private final Context myContext;
    int totalTabs;
    String selectedFolderName;
    boolean isUpdateRequired;

    public MainPageTabLayoutAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, Context context,
                                    int totalTabs, String selectedFolderName, boolean isUpdateRequired) {
        super(fragmentManager, lifecycle);
        this.myContext = context;
        this.totalTabs = totalTabs;
        this.selectedFolderName = selectedFolderName;
        this.isUpdateRequired = isUpdateRequired;
    }

    String searchedItem = "";

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Only positions 0 and 1 have a fragment, and any other position returns null. Each call
        // builds a new fragment from the fields as they are at that moment.
        switch (position) {
            case 0:
                return new NavigationBarItems();
            case 1:

                return MailList.newInstance(selectedFolderName, isUpdateRequired);
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return totalTabs;
    }

}
