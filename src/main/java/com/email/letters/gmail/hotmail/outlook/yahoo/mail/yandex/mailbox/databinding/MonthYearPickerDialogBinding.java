/*
 * Binds month_year_picker_dialog: a LinearLayout root with two NumberPickers, one under
 * picker_month and one under picker_year. inflate creates the view and hands it to bind, which
 * finds both pickers and returns a holder, or throws NullPointerException naming the first absent
 * ID.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class MonthYearPickerDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NumberPicker pickerMonth;

    @NonNull
    public final NumberPicker pickerYear;

    private MonthYearPickerDialogBinding(@NonNull LinearLayout rootView,
            @NonNull NumberPicker pickerMonth, @NonNull NumberPicker pickerYear) {
        this.rootView = rootView;
        this.pickerMonth = pickerMonth;
        this.pickerYear = pickerYear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MonthYearPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MonthYearPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, when given, only sets the root's layout params; attachment happens through
        // addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.month_year_picker_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MonthYearPickerDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.picker_month;
            // Assignment to NumberPicker casts the found view, so a different widget under this ID
            // throws ClassCastException.
            NumberPicker pickerMonth = rootView.findViewById(id);
            if (pickerMonth == null) {
                break missingId;
            }

            id = R.id.picker_year;
            NumberPicker pickerYear = rootView.findViewById(id);
            if (pickerYear == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new MonthYearPickerDialogBinding((LinearLayout) rootView, pickerMonth,
                    pickerYear);
        }
        // If picker_month exists but picker_year does not, id is R.id.picker_year here and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
