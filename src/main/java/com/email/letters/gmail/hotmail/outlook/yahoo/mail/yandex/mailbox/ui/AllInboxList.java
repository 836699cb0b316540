/*
 * Main mailbox screen: a TabLayout linked to a ViewPager2 whose adapter lists mails of the
 * selected folder, with a header avatar, search button, sort button and compose button. onCreate
 * writes preference flags, binds views, reads the folder from the intent and builds the tabs and
 * pager. It also schedules the avatar and, on a first login while inbox metadata is still being
 * stored, covers the screen with a loader fragment. That loader calls back into
 * checkMailLoadAndCloseLoader, which polls a preference with chained CountDownTimers until storing
 * ends, then hides the frame and rebuilds the tabs. The same frame also hosts the search fragment,
 * and the listener interfaces let popups and fragments open settings, change list grouping or hide
 * the frame.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.SearchMailsFragment;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter.MainPageTabLayoutAdapter;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.MainTabViewAdapterItem.BottomListSortingPopup;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.BitmapScaler;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.realm.Realm;

import java.util.Objects;

public class AllInboxList extends AppCompatActivity implements AccountDetailsSettingsBottomPopUp.AccountDetailsSettingsBottomListener, BottomListSortingPopup.SortingListListener, FullPageLoaderShow.FullPageLoaderShowListener, SearchMailsFragment.SearchMailListener {

    TabLayout tabLayout;
    ViewPager2 viewPager;
    public DrawerLayout drawer;
    FloatingActionButton fab;
    ImageView userImage, searchMails, moreItems;
    TextView nameAsImage;
    String username, password;
    /**
     * Key for every folder lookup, for the pager adapter and for the search arguments; it is
     * replaced by the intent extra only when that extra is non-empty.
     */
    String selectedFolder = "INBOX";
    /**
     * Shared overlay container: it holds either the full-page loader or the search fragment and is
     * shown or hidden by toggling visibility and clickability.
     */
    FrameLayout searchFrame;
    FullPageLoaderShow fullPageLoaderShow;
    /**
     * Holds only the most recent timer, because each restart reassigns the field; onDestroy
     * cancels that one.
     */
    CountDownTimer mailStoreCheckTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_inbox_list);
        // These four flags are written on every creation, so a subject-wise grouping chosen
        // earlier through showMailsSubjectWise is reset to people-wise when the activity is
        // recreated.
        SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "SHOW_MAIL_LIST_PEOPLE_WISE",true);
        SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "USER_IN_INSIDE_PAGE",true);
        SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "USER_PROFILE_SETUP1",false);
        SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "USER_PROFILE_SETUP2",false);
        // itemInitialization must run first because it binds the views and reads selectedFolder,
        // which the calls after it depend on.
        itemInitialization();
        initialTabView(false);
        headerItemSetUp();
        composeMail();
        onClickMoreItem();
        checkDataLoadAndShowFullLoader();
    }

    private void onClickMoreItem() {
        try{
            // Hides the sort button when the folder's actual name, after trimming, is Sent or
            // Drafts. If the lookup returns null, the exception is caught and the button keeps its
            // layout visibility with no click listener.
            if(GetDatas.getFolderByFolderName(selectedFolder).getActualFolderName().trim().equals("Sent") || GetDatas.getFolderByFolderName(selectedFolder).getActualFolderName().trim().equals("Drafts")) {
                moreItems.setVisibility(View.GONE);
            } else {
                moreItems.setVisibility(View.VISIBLE);
                moreItems.setOnClickListener(view -> {
                    BottomListSortingPopup bottomListSortingPopup = BottomListSortingPopup.newInstance();
                    bottomListSortingPopup.show(getSupportFragmentManager(), "BottomListSortingPopup");
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Attaches the popup opener only to the view that is visible at call time, which is why this
     * runs after the delayed avatar setup has decided visibility.
     */
    private void onClickImageIcon() {
        if(userImage.getVisibility() ==View.VISIBLE){
            userImage.setOnClickListener(view -> {
                openAccountSettingsBottomPopup();
            });
        } else {
            nameAsImage.setOnClickListener(view -> {
                openAccountSettingsBottomPopup();
            });
        }
    }

    private void openAccountSettingsBottomPopup() {
        AccountDetailsSettingsBottomPopUp accountDetailsSettingsBottomPopUp = AccountDetailsSettingsBottomPopUp.newInstance();
        accountDetailsSettingsBottomPopUp.show(getSupportFragmentManager(), "ContentValues");
    }

    private void itemInitialization() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        drawer = findViewById(R.id.drawer_layout);
        fab = findViewById(R.id.compose_mail_button);
        userImage = findViewById(R.id.userImage);
        searchMails = findViewById(R.id.searchMails);
        moreItems = findViewById(R.id.moreOptions);
        nameAsImage = findViewById(R.id.nameInImage);
        searchFrame = findViewById(R.id.search_items_frame);
        fullPageLoaderShow = new FullPageLoaderShow();
        username = SharePreferanceUtility.getSharedPreference(this).getString("EMAIL", "");
        password = SharePreferanceUtility.getSharedPreference(this).getString("PASSWORD", "");
        getFolderName();
    }

    private void getFolderName() {
        // A missing or empty "SelectedFolder" extra leaves selectedFolder at "INBOX".
        String folderName = getIntent().getStringExtra("SelectedFolder");
        if(folderName != null) {
            try{
                if(!folderName.equals("")){
                    selectedFolder = folderName;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears and re-adds the tabs on every call, so rebuilds triggered by sorting or by closing
     * the loader start from a clean set; the flag is passed through to the adapter.
     */
    private void initialTabView(boolean isUpdateRequired) {
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_unselected_menu));
        tabLayout.addTab(tabLayout.newTab().setText(getCustomTextForHeaderWhileSelected(true)));
        tabLayout.addTab(tabLayout.newTab().setText(""));
        tabViewAdapterSet(isUpdateRequired);
    }

    /**
     * Builds "name + three spaces + count". For folder "Inbox" with 12 mails the text is "Inbox
     * 12": the name spans 0 to 5 and the count spans 8 to 10, which is where the +3 offset comes
     * from. The Realm opened here is closed in finally on every path.
     */
    private SpannableString getCustomTextForHeaderWhileSelected(boolean isClicked) {
        Realm realm = Realm.getDefaultInstance();
        String folderName = GetDatas.getLocalisedFolderName(selectedFolder, realm);
        String headerText = folderName+"   "+GetDatas.getCountOfEmailFromFolder(selectedFolder, realm).toString();
        SpannableString spannableString = new SpannableString(headerText);
        try{
            // Folder name in bold (black or gray), mail count in regular light gray
            ForegroundColorSpan blackForegroundSpan = new ForegroundColorSpan(Color.BLACK);
            ForegroundColorSpan grayForegroundSpan = new ForegroundColorSpan(Color.LTGRAY);
            int color = Color.parseColor("#999999");
            ForegroundColorSpan coolGrayForegroundSpan = new ForegroundColorSpan(color);
            Typeface boldTypeface = ResourcesCompat.getFont(this, R.font.sf_pro_display_bold);
            Typeface regularTypeface = ResourcesCompat.getFont(this, R.font.sf_pro_display_regular);
            // StyleSpan copies only the style flags of the loaded font, not the font file itself.
            // A missing font makes requireNonNull throw, and the catch then returns the text
            // without styling.
            StyleSpan boldStyleSpan = new StyleSpan(Objects.requireNonNull(boldTypeface).getStyle());
            StyleSpan regularStyleSpan = new StyleSpan(Objects.requireNonNull(regularTypeface).getStyle());
            // isClicked true paints the folder name black; false paints it gray #999999.
            spannableString.setSpan(isClicked ? blackForegroundSpan : coolGrayForegroundSpan, 0, folderName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(grayForegroundSpan, folderName.length() + 3, headerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(boldStyleSpan, 0, folderName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(regularStyleSpan, folderName.length() + 3, headerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            realm.close();
        }
        return spannableString;
    }

    private void tabViewAdapterSet(boolean isListUpdateRequired) {
        // The page count is the tab count minus one, so the three tabs added in initialTabView
        // yield two pages.
        MainPageTabLayoutAdapter mainPageTabLayoutAdapter = new MainPageTabLayoutAdapter(getSupportFragmentManager(), getLifecycle(), AllInboxList.this, tabLayout.getTabCount() - 1, selectedFolder, isListUpdateRequired);
        viewPager.setAdapter(mainPageTabLayoutAdapter);
        // The pager opens on page 1, the folder list, rather than page 0.
        viewPager.setCurrentItem(1, true);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                TabLayout.TabLayoutOnPageChangeListener tabLayoutOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // A rebuild replaces the listeners of the previous one rather than adding to them.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting tab 0 switches to the filled menu icon and grays the folder header;
                // selecting any other tab reverses both changes.
                if(tab.getPosition()==0){
                    try{
                        Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(R.drawable.ic_menu);
                        Objects.requireNonNull(tabLayout.getTabAt(1)).setText(getCustomTextForHeaderWhileSelected(false));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    try{
                        Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(R.drawable.ic_unselected_menu);
                        Objects.requireNonNull(tabLayout.getTabAt(1)).setText(getCustomTextForHeaderWhileSelected(true));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Links tab selection and pager scrolling in both directions; the configuration callback
        // sets nothing on the tabs.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {

        }).attach();
        // Reaches into the TabLayout's first child, its tab strip, to set weights: 0.5 for the
        // first tab view and 1.3 for the second. The second change sits in a try so that a missing
        // second child only gets logged.
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
        LinearLayout tab = (LinearLayout) tabStrip.getChildAt(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
        layoutParams.weight = 0.5f;
        tab.setLayoutParams(layoutParams);
        try {
            tab = (LinearLayout) tabStrip.getChildAt(1);
            layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
            layoutParams.weight = 1.3f;
            tab.setLayoutParams(layoutParams);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void headerItemSetUp() {
        // The avatar and its click listener are applied 1000 ms later on the creating thread's
        // looper, while the search button is wired immediately.
        new Handler().postDelayed(() -> {
            try{
                byte[] imageBytes = GetDatas.getUserImage();
                if(imageBytes != null){
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    userImage.setVisibility(View.VISIBLE);
                    nameAsImage.setVisibility(View.GONE);
                    bitmap = BitmapScaler.strechToFill(bitmap, 30, 30);
                    bitmap = BitmapScaler.getCroppedBitmap(bitmap);
                    userImage.setImageBitmap(bitmap);
                } else {
                    userImage.setVisibility(View.GONE);
                    nameAsImage.setVisibility(View.VISIBLE);
                    String name = GetDatas.getUserName();
                    name = name.replaceAll("[^A-Za-z0-9]", "");
                    // If the user name is empty after stripping, charAt(0) throws and the catch
                    // logs it, but onClickImageIcon still runs afterwards.
                    String userFirstLetter = String.valueOf(name.charAt(0));
                    userFirstLetter = userFirstLetter.toUpperCase();
                    nameAsImage.setText(userFirstLetter);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            onClickImageIcon();
        }, 1000);
        handleSearchBar();
    }

    private void handleSearchBar() {
        // Each tap adds a new SearchMailsFragment tagged "Search" to the overlay frame, passing
        // the current folder as "folderName".
        searchMails.setOnClickListener(view -> {
            searchFrame.setVisibility(View.VISIBLE);
            searchFrame.bringToFront();
            searchFrame.setClickable(true);
            SearchMailsFragment searchMailsFragment = new SearchMailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("folderName", selectedFolder);
            searchMailsFragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.search_items_frame, searchMailsFragment, "Search");
            fragmentTransaction.commit();
        });
    }

    private void showFullPageLoaderOnFirstLogin() {
        searchFrame.setVisibility(View.VISIBLE);
        searchFrame.bringToFront();
        searchFrame.setClickable(true);
        // replace is used here, so any fragment already in the frame is swapped out for the
        // loader.
        getSupportFragmentManager().beginTransaction().replace(R.id.search_items_frame, fullPageLoaderShow).commit();
    }

    private void checkDataLoadAndShowFullLoader() {
        // The loader is shown only while inbox metadata storing is in progress and the app has not
        // been reopened since login.
        if(SharePreferanceUtility.isMetaDataStoringOfInboxInProcess(this) && !SharePreferanceUtility.isAppReopenedAfterLogin(this)){
            showFullPageLoaderOnFirstLogin();
        }
    }

    private void composeMail() {
        fab.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), ComposeMail.class));
        });
    }

    /**
     * Counts back presses for press-again-to-exit. Each press starts a thread that resets the
     * count to 0 after 3000 ms. For example, presses at 0 s and 2 s make the count reach 2 and
     * exit, while a second press at 4 s finds the count already reset and shows the toast again.
     */
    int counter = 0;

    @Override
    public void onBackPressed() {
        if(++counter > 1){
            // The task is moved to the background and then every activity in this affinity is
            // finished.
            moveTaskToBack(true);
            finishAffinity();
        } else {
            Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
        }
        new Thread(() -> {
                try {
                    Thread.sleep(3000);
                    counter = 0;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
        }).start();
    }
    @Override
    public void accountSettings() {
        startActivity(new Intent(this, MyProfile.class));
    }

    @Override
    public void generalSettings() {
        startActivity(new Intent(this, GeneralSettings.class));
    }

    @Override
    public void showMailsPeopleWise() {
        // The grouping preference is written before the rebuild so the new adapter reads the
        // updated value; the true flag is passed to the adapter.
        SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "SHOW_MAIL_LIST_PEOPLE_WISE",true);
        try{
            initialTabView(true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void showMailsSubjectWise() {
        SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "SHOW_MAIL_LIST_PEOPLE_WISE",false);
        try{
            initialTabView(true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Set only when the loader is closed, so closeFragment runs at most once per activity instance
     * even across restarted timers.
     */
    boolean isFullPageLoaderClosed = false;
    public void checkMailStorePeriodically(Context context){
        // periodically checks whether inbox metadata storing has finished
        againStartMailStoreCheck(context);

    }

    public void againStartMailStoreCheck(Context context) {
        // onTick fires first at start and then every 1500 ms until 11000 ms have passed. If
        // storing is still in progress at the end, onFinish starts a new timer through
        // checkMailStorePeriodically.
        mailStoreCheckTimer = new CountDownTimer(11000, 1500) { // runs for 11 seconds, checking every 1.5 seconds
            public void onTick(long millisUntilFinished) {
                if(!isFullPageLoaderClosed && !SharePreferanceUtility.isMetaDataStoringOfInboxInProcess(context)){
                    isFullPageLoaderClosed = true;
                    closeFragment();
                }
            }
            public void onFinish() {
                if(SharePreferanceUtility.isMetaDataStoringOfInboxInProcess(context)){
                    checkMailStorePeriodically(context);
                }
            }
        }.start();
    }

    /**
     * Hides the overlay, rebuilds the tabs with the update flag set and removes the loader.
     * commitAllowingStateLoss lets the removal go through even if the timer fires after state has
     * been saved.
     */
    private void closeFragment() {
        searchFrame.setVisibility(View.INVISIBLE);
        searchFrame.setClickable(false);
        try{
            initialTabView(true);
        }catch (Exception e){
            e.printStackTrace();
        }
        getSupportFragmentManager().beginTransaction().remove(fullPageLoaderShow).commitAllowingStateLoss();
    }

    @Override
    public void checkMailLoadAndCloseLoader() {
        checkMailStorePeriodically(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps timer callbacks from touching views after the activity is destroyed.
        if (mailStoreCheckTimer != null) mailStoreCheckTimer.cancel();
    }

    @Override
    public void closeSearchFrame() {
        // Only hides the overlay; fragments already added to the frame stay in the fragment
        // manager.
        searchFrame.setVisibility(View.INVISIBLE);
        searchFrame.setClickable(false);
    }
}
