// Stand-in for the MonthYearPicker library (com.demogorgorn:monthpicker), which no registry here
// serves: a dialog to pick a month and year, or a year only.
package com.demogorgorn.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;

/**
 * An AlertDialog with a month and a year NumberPicker (the month one hidden in year-only mode).
 * OK reports the shown month (0-11) and year to the OnDateSetListener; Cancel just closes.
 */
public class MonthPickerDialog {

    /**
     * Receives the chosen month (0 = January) and year when OK is pressed.
     */
    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    /**
     * Receives each year the year picker scrolls to.
     */
    public interface OnYearChangedListener {
        void onYearChanged(int selectedYear);
    }

    private final AlertDialog alertDialog;

    private MonthPickerDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public void show() {
        alertDialog.show();
    }

    public static class Builder {

        private final Context context;
        private final OnDateSetListener onDateSetListener;
        private int activatedMonth;
        private int activatedYear;
        private int minYear;
        private int maxYear;
        private boolean yearOnly;
        private String title;
        private OnYearChangedListener onYearChangedListener;

        /**
         * month is 0-based like Calendar.MONTH. The year range starts as year - 100 .. year.
         */
        public Builder(Context context, OnDateSetListener onDateSetListener, int year, int month) {
            this.context = context;
            this.onDateSetListener = onDateSetListener;
            this.activatedYear = year;
            this.activatedMonth = month;
            this.minYear = year - 100;
            this.maxYear = year;
        }

        public Builder setActivatedMonth(int activatedMonth) {
            this.activatedMonth = activatedMonth;
            return this;
        }

        public Builder setActivatedYear(int activatedYear) {
            this.activatedYear = activatedYear;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder showYearOnly() {
            this.yearOnly = true;
            return this;
        }

        public Builder setOnYearChangedListener(OnYearChangedListener onYearChangedListener) {
            this.onYearChangedListener = onYearChangedListener;
            return this;
        }

        /**
         * The activated month and year are clamped into the pickers' ranges.
         */
        public MonthPickerDialog build() {
            NumberPicker monthPicker = new NumberPicker(context);
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(11);
            monthPicker.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
            monthPicker.setValue(Math.max(0, Math.min(11, activatedMonth)));

            NumberPicker yearPicker = new NumberPicker(context);
            yearPicker.setMinValue(minYear);
            yearPicker.setMaxValue(maxYear);
            yearPicker.setValue(Math.max(minYear, Math.min(maxYear, activatedYear)));
            yearPicker.setWrapSelectorWheel(false);
            if (onYearChangedListener != null) {
                yearPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                        onYearChangedListener.onYearChanged(newVal));
            }

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            if (!yearOnly) {
                layout.addView(monthPicker);
            }
            layout.addView(yearPicker);

            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(layout)
                    .setPositiveButton(android.R.string.ok, (d, which) ->
                            onDateSetListener.onDateSet(monthPicker.getValue(), yearPicker.getValue()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            return new MonthPickerDialog(dialog);
        }
    }
}
