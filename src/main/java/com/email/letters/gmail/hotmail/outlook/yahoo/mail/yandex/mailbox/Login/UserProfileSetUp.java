package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.demogorgorn.monthpicker.MonthPickerDialog;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding.ActivityUserProfileSetUpBinding;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.SetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * First profile setup step: name and year of birth. Next saves both and opens ProfilePicAdd.
 */
public class UserProfileSetUp extends AppCompatActivity {

    Calendar myCalendar,currentCalendar,fixedMinCalender,fixedMaxCalender;

    ActivityUserProfileSetUpBinding userProfileSetUpBinding;

    Toolbar toolbarView;

    String selectedYear = "";

    Boolean dobSelected = false;

    int spaceCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //setting the current user page is userProfilePage1.
        SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(),"USER_PROFILE_SETUP1",true);

        userProfileSetUpBinding = ActivityUserProfileSetUpBinding.inflate(getLayoutInflater());
        View rootView = userProfileSetUpBinding.getRoot();

        dateRestrictionOnPicker();
        setContentView(rootView);

        toolbarSetUp();

        dateOfBirthPick();

        nameInputTextChangeListener();

        validateAllInputAndClickNext();

    }

    private void nameInputTextChangeListener() {
        userProfileSetUpBinding.inputName.setSelected(true);
        userProfileSetUpBinding.inputName.setFocusable(true);
        userProfileSetUpBinding.inputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A name of only spaces counts as empty. The grey colour is only a visual cue,
                // because the button stays clickable and is validated on click.
                if(editable.toString().trim().length()==0){
                    userProfileSetUpBinding.profileSetUpNextButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    Toast.makeText(UserProfileSetUp.this, "This field can't be empty", Toast.LENGTH_LONG).show();
                }
                else{
                    // The button turns blue only when the name is non-empty and a year has been
                    // chosen.
                    if(dobSelected){
                        userProfileSetUpBinding.profileSetUpNextButton.setBackgroundColor(Color.parseColor("#4B9FF5"));

                    }
                }


            }
        });

    }

    private void dateRestrictionOnPicker() {
        //Calender instance set to 13 years ago.
        myCalendar = Calendar.getInstance(TimeZone.getDefault());
        myCalendar.add(Calendar.YEAR, -13);


        //currentCalender instance set to current time.
        currentCalendar = Calendar.getInstance(TimeZone.getDefault());


        //fixedMaxCalender instance set to 100 year ago.
        fixedMaxCalender = Calendar.getInstance(TimeZone.getDefault());
        fixedMaxCalender.add(Calendar.YEAR, -100);


        //fixedMinCalender instance set to 13 years ago.
        fixedMinCalender = Calendar.getInstance(TimeZone.getDefault());
        fixedMinCalender.add(Calendar.YEAR, -13);


    }

    private void validateAllInputAndClickNext() {
        // Validation order is name first, then year of birth. Each failure shows its own toast and
        // nothing is saved.
        userProfileSetUpBinding.profileSetUpNextButton.setOnClickListener(view -> {
            //trim the user name text to remove the white spaces in it.
          String userName = userProfileSetUpBinding.inputName.getText().toString().trim();
          if (!TextUtils.isEmpty(userName)){
              if(dobSelected){
                  //clear the current focus on input text.
                  userProfileSetUpBinding.inputName.clearFocus();


                  //Add the name  to the database as per the user.
                  //add the data to the database.
                  ExecutorService executor = Executors.newSingleThreadExecutor();
                  executor.execute(()->SetDatas.addUserName(userName,selectedYear));
                  executor.shutdown();


                  //start the profile pic add activity when all condition is satisfied.
                  startActivity(new Intent(UserProfileSetUp.this,ProfilePicAdd.class));

              }else{
                  Toast.makeText(UserProfileSetUp.this, "Please select date of birth", Toast.LENGTH_LONG).show();
              }

          }else{
              Toast.makeText(UserProfileSetUp.this, "Please enter your name", Toast.LENGTH_LONG).show();

          }
        });
    }


    private void dateOfBirthPick() {
        userProfileSetUpBinding.pickDateOfBirth.setOnClickListener(view -> {
                Calendar today = Calendar.getInstance();
                int year = today.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based here and is passed to the builder as the initial
                // month.
                int month = today.get(Calendar.MONTH);
            // month picker dialog and minimum and maximum date limit is set.
            MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this,
                            (selectedMonth, selectedYear) -> {
                                // only the year is used.
                               updateYearOfBirth(selectedYear);

                            }, year, month);
                    // The year range covers the last 100 years up to the current one, opening on
                    // 28 years ago. For example, in 2024 the range is 1924..2024 and the picker
                    // starts at 1996.
                    builder.setActivatedMonth(6);


                    //setting minimum year.
                    builder.setMinYear(year - 100);
                    builder.setActivatedYear(year - 28);


                    //setting maximum year when the dialog box open its get active.
                    builder.setMaxYear(year);

                //setting a title of dialog.
                builder.setTitle("Select Year Of Birth");

                //show the year only.
                builder.showYearOnly();

                // Scrolling the year also records it, so a year counts as chosen even without
                // confirming the dialog.
                builder.setOnYearChangedListener(selectedYear -> updateYearOfBirth(selectedYear));
                    builder.build().show();

        });

    }

    /**
     * The year is kept as a string for saving. dobSelected never goes back to false once set.
     */
    private void updateYearOfBirth(int selectYear) {
        selectedYear = String.valueOf(selectYear);
        userProfileSetUpBinding.dobShow.setText(selectedYear);
        dobSelected = true;
       if(userProfileSetUpBinding.inputName.getText().toString().trim().length()>0){
           userProfileSetUpBinding.profileSetUpNextButton.setBackgroundColor(Color.parseColor("#4B9FF5"));
       }else{
           userProfileSetUpBinding.profileSetUpNextButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
       }
    }


    private void toolbarSetUp() {
        //Toolbar Setup.
        //setting the toolbar as support action bar and setting up back arrow and persistent textView in toolbar.
        toolbarView = findViewById(R.id.main_toolbar);
        if (toolbarView != null) {
            setSupportActionBar(toolbarView);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            toolbarView.setTitle(R.string.setup_profile_1);

        }

    }

    /**
     * super is not called, so the system back button does nothing on this page.
     */
    @Override
    public void onBackPressed() {
        //disable back press of the system so the user cannot change back to normal login page.
    }
}
