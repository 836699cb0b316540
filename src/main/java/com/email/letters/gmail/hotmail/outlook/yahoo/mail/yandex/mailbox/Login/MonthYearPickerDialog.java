/*
 * A dialog fragment that lets the user pick a month and a year from two number wheels and hands
 * the choice to the hosting activity. newInstance stores the top year in the fragment arguments,
 * onCreate copies it into maxYear, and onCreateDialog builds the wheels from maxYear-100 up to
 * maxYear, starting at today's month and year. onAttach, which runs before onCreate and
 * onCreateDialog, casts an Activity host to MonthYearPicker. Ok sends the selected year and month
 * to that host, and Cancel closes the dialog.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

import io.sentry.Sentry;

import java.util.Calendar;
import java.util.TimeZone;

public class MonthYearPickerDialog extends DialogFragment {

    /**
     * Used only as the Bundle key under which newInstance stores maxYear and onCreate reads it
     * back.
     */
    private static final String MAX_YEAR = "2099";


    Calendar myCalendar,currentCalendar,fixedMaxCalender,fixedMinCalender;

    /**
     * Fallback top year, used only when the fragment has no arguments; otherwise onCreate replaces
     * it with the value given to newInstance.
     */
    Integer maxYear=2021;

    private DatePickerDialog.OnDateSetListener listener;

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }
    /**
     * Sets four calendars from the current time in the default zone: myCalendar and
     * fixedMinCalender 13 years back, fixedMaxCalender 100 years back, currentCalendar now.
     */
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
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * maxYear goes into the arguments Bundle rather than a field so that it survives when the
     * system recreates the fragment. A null maxYear fails when it is unboxed for putInt.
     */
    public static MonthYearPickerDialog newInstance(Integer maxYear) {

        MonthYearPickerDialog monthYearPickerDialog = new MonthYearPickerDialog();

        Bundle args = new Bundle();
        args.putInt(MAX_YEAR, maxYear);
        System.out.println("Max year is: "+maxYear);
        monthYearPickerDialog.setArguments(args);

        return monthYearPickerDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so the arguments should come from
            // newInstance.
            maxYear = getArguments().getInt(MAX_YEAR);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.AlertDialogStyle);

        LayoutInflater inflater = getActivity().getLayoutInflater();

        Calendar cal = Calendar.getInstance();

        @SuppressLint("InflateParams")
        View dialogView = inflater.inflate(R.layout.month_year_picker_dialog, null);

        NumberPicker monthPicker = dialogView.findViewById(R.id.picker_month);
        NumberPicker yearPicker = dialogView.findViewById(R.id.picker_year);

        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar.MONTH is zero-based, so March (2) is shown as 3 on the 1–12 wheel.
        monthPicker.setValue(cal.get(Calendar.MONTH) + 1);

        int year = cal.get(Calendar.YEAR);
        // The wheel covers 101 years: with maxYear 2021 it runs from 1921 to 2021.
        yearPicker.setMinValue(maxYear-100);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setValue(year);

        // Ok reads both wheels at click time and passes the year first and the month (1–12)
        // second. The listener is only set when the host is an Activity.
        builder.setView(dialogView)
               // Add action buttons
                .setPositiveButton(Html.fromHtml("<font color='#FF4081'>Ok</font>"), (dialog, which) -> { monthYearPickerListener.setYearFromCalender(yearPicker.getValue(), monthPicker.getValue());  })
                .setNegativeButton(Html.fromHtml("<font color='#FF4081'>Cancel</font>"), (dialog, id) -> {
                    // Any failure while cancelling is reported to Sentry instead of crashing the
                    // dialog.
                    try {
                        getDialog().cancel();

                    }catch (Exception ex){
                        Sentry.captureException(ex);
                    }
                });
        return builder.create();
    }







    MonthYearPicker monthYearPickerListener;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Contexts that are not Activities are skipped and leave the listener null.
        if (context instanceof Activity){
            Activity activity= (Activity) context;
            try {
                monthYearPickerListener = (MonthYearPicker) activity;
            }
            catch (ClassCastException e) {
                // Rethrowing with the host's name makes the cast failure appear at attach time
                // rather than at the first Ok click.
                throw new ClassCastException(activity.toString()
                        + " must implement TwoStepPageConfirmationListener");
            }
        }
    }

    //this interface notifies the host activity of the selected year and month.
    public interface MonthYearPicker{
        /**
         * yearData is a full year such as 1995, and monthData is one-based (1–12).
         */
        void setYearFromCalender(int yearData, int monthData);
    }

}
