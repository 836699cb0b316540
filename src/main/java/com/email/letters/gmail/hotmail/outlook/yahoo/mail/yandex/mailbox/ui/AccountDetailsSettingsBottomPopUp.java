/*
 * Shows a bottom sheet with the signed-in user's avatar, name and email address, plus two rows
 * that lead to account settings or general settings. onAttach takes the host activity as the
 * listener, and onViewCreated binds the views and fills the header from GetDatas. It then wires
 * each row to dismiss the sheet and call the matching listener method. The avatar is the stored
 * image, scaled and cropped, or the capitalised first letter of the user name when no image is
 * stored.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.BitmapScaler;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AccountDetailsSettingsBottomPopUp extends BottomSheetDialogFragment {

    /**
     * These view fields are null until onViewCreated binds them, so the header helpers must only
     * run after that binding.
     */
    LinearLayout profilePicSettings;
    LinearLayout generalSettings;
    TextView nameAsImage;
    ImageView userImage;
    TextView userNameText;
    TextView emailName;


    public final static String TAG = " AccountDetailsSettingsBottomDialog";

    public static AccountDetailsSettingsBottomPopUp newInstance() {
        return new AccountDetailsSettingsBottomPopUp();
    }

    /**
     * Set in onAttach, but only when the host context is an Activity that implements the
     * interface.
     */
    AccountDetailsSettingsBottomListener accountDetailsSettingsBottomListener;

    /**
     * Implemented by the host activity; each method is called after the sheet has already been
     * dismissed.
     */
    public interface AccountDetailsSettingsBottomListener{
        void accountSettings();
        void generalSettings();
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // dialog itself.
        return inflater.inflate(R.layout.bottom_settings_popup, container, false);
    }

    /**
     * Chooses between the image avatar and the letter badge and toggles the two views so that
     * exactly one of them is visible.
     */
    private void headerItemSetUp() {
        try{
            byte[] imageBytes = GetDatas.getUserImage();
            if(imageBytes != null){
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                userImage.setVisibility(View.VISIBLE);
                nameAsImage.setVisibility(View.GONE);
                // The image is scaled to 30 by 30 before cropping, so the crop works on the small
                // bitmap rather than the full-size decode.
                bitmap = BitmapScaler.strechToFill(bitmap, 30, 30);
                bitmap = BitmapScaler.getCroppedBitmap(bitmap);
                userImage.setImageBitmap(bitmap);
            } else {
                userImage.setVisibility(View.GONE);
                nameAsImage.setVisibility(View.VISIBLE);
                String name = GetDatas.getUserName();
                // Non-alphanumeric characters are stripped so the badge letter comes from a real
                // character; for example "@ann.lee" becomes "annlee" and then the badge shows "A".
                // If nothing is left, charAt(0) throws and the catch below leaves the badge text
                // unchanged.
                name = name.replaceAll("[^A-Za-z0-9]", "");
                String userFirstLetter = String.valueOf(name.charAt(0));
                userFirstLetter = userFirstLetter.toUpperCase();
                nameAsImage.setText(userFirstLetter);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        profilePicSettings = view.findViewById(R.id.profileLayout);
        generalSettings = view.findViewById(R.id.generalSettingsLayout);
        nameAsImage = view.findViewById(R.id.userPicShow);
        userImage = view.findViewById(R.id.userImage);
        userNameText = view.findViewById(R.id.userNameText);
        emailName = view.findViewById(R.id.emailIdShow);
        // The header setup must follow the findViewById calls above because both helpers write
        // into those fields.
        headerItemSetUp();
        nameAndEmailShow();
        profilePicSettings.setOnClickListener(v -> {
                    // The sheet is dismissed before the host is notified, so it closes before the
                    // host starts the next activity.
                    dismiss();
                    accountDetailsSettingsBottomListener.accountSettings();
                }
        );
        generalSettings.setOnClickListener(v -> {
                    dismiss();
                    accountDetailsSettingsBottomListener.generalSettings();
                }
        );
    }

    private void nameAndEmailShow() {
        userNameText.setText(GetDatas.getUserName());
        emailName.setText(GetDatas.getUserEmail());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // A failed cast is rethrown as a ClassCastException that includes the activity's toString.
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            try{
                accountDetailsSettingsBottomListener  = (AccountDetailsSettingsBottomListener)activity;
            } catch (ClassCastException e){
                throw new ClassCastException(activity.toString()+ " must implement TwoStepPageConfirmationListener");
            }
        }
    }
}
