/*
 * Second profile-setup step: the user picks an image from the gallery (or, once permissions are
 * granted, takes a camera thumbnail). The image is stretched to 160 by 160, passed through
 * BitmapScaler.getCroppedBitmap and shown. Next saves it with SetDatas on a background thread and
 * opens AllInboxList with the EMAIL and PASSWORD extras taken from the launching intent. The
 * shared-preference flags USER_PROFILE_SETUP1 and USER_PROFILE_SETUP2 track the active step:
 * onCreate clears 1 and sets 2, leaving forward clears 2, and going back restores 1. Both result
 * launchers are field initializers, so they are registered before the activity starts, as the
 * Activity Result API requires.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.SetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.AllInboxList;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.BitmapScaler;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ProfilePicAdd extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    Toolbar toolbar;
    ImageView takePicture;
    Button next;
    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1034;
    public static final int RESULT_LOAD_IMAGE = 1001;
    public final String APP_TAG = "Letters";
    public String photoFileName = "LettersProfilePhoto.jpg";
    File photoFile;
    TextView skip;
    public String email = "";



    /**
     * Both are read from the launching intent's extras and passed unchanged to AllInboxList. They
     * are null when the activity is started without extras.
     */
    String emailId,password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_pic_add);
        skip = findViewById(R.id.skipImage);
        toolbar = findViewById(R.id.main_toolbar);
        takePicture = findViewById(R.id.takeImage);
        next = findViewById(R.id.imageTaken_next_button);
        email = getIntent().getStringExtra("EMAIL");
        //diabling userProfileSetUp1 for profilepic.
        SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "USER_PROFILE_SETUP1", false);

        //enabling userprofilesetup2.
        SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "USER_PROFILE_SETUP2", true);

        emailId = getIntent().getStringExtra("EMAIL");
        password = getIntent().getStringExtra("PASSWORD");


        // Tapping the image opens the gallery picker; the camera path starts only from
        // onPermissionsGranted.
        takePicture.setOnClickListener(view -> showImagePicker());

        setupToolBar();
        skipImageUpload();

    }

    private void skipImageUpload() {
        // Skip moves on without saving any image, but gotoNextPage still clears the step flag.
        skip.setOnClickListener(view -> gotoNextPage());
    }


    private void showImagePicker() {

        openStorage();
    }


    /**
     * An image-capture intent without an output location returns a small thumbnail Bitmap under
     * the "data" extra. A missing extra or any other failure is only logged and leaves the current
     * picture unchanged.
     */
    ActivityResultLauncher<Intent> cameraActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        try {
                            Intent data = result.getData();
                            Bitmap bitmapImage = (Bitmap) data.getExtras().get("data");
                            // The image is first stretched to exactly 160 by 160, then cropped;
                            // the cropped result is what gets shown and later saved.
                            Bitmap newBitmap = BitmapScaler.strechToFill(bitmapImage, 160, 160);
                            Bitmap roundBitmap = BitmapScaler.getCroppedBitmap(newBitmap);
                            takePicture.setImageBitmap(roundBitmap);
                            // Each new image reinstalls the Next listener, so a click always saves
                            // the most recently chosen bitmap.
                            next.setEnabled(true);
                            nextButtonClick(roundBitmap);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else { // Result was a failure
                        Toast.makeText(ProfilePicAdd.this, "Picture wasn't taken!", Toast.LENGTH_SHORT).show();
                    }
                }
            });


    //open camera to click image and provide crop.
    public void onLaunchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity checks that some app can handle the capture intent; launching without
        // one would throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            cameraActivityResultLauncher.launch(intent);
        } else {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }


    //API to open the photo storage.
    private void openStorage() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        storageActivityResultLauncher.launch(photoPickerIntent);
    }

    //openStorage
    ActivityResultLauncher<Intent> storageActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    try {
                        // Take photo from storage.
                        uriToBitmap(result.getData().getData());
                    } catch (Exception ex) {
                        Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }
                } else { // Result was a failure
                    Toast.makeText(this, "Picture wasn't taken!", Toast.LENGTH_SHORT).show();
                }
            });


    //convert uri to bitmap and add to the profile pic.
    private void uriToBitmap(Uri selectedFileUri) {
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                    getContentResolver().openFileDescriptor(selectedFileUri, "r");

            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);

            Bitmap newBitmap = BitmapScaler.strechToFill(image, 160, 160);
            Bitmap roundBitmap = BitmapScaler.getCroppedBitmap(newBitmap);

            takePicture.setImageBitmap(roundBitmap);
            next.setEnabled(true);
            nextButtonClick(roundBitmap);


            // The descriptor is closed only after the bitmap is decoded and displayed.
            parcelFileDescriptor.close();
        } catch (IOException e) {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    //save image to the database and move to the next step.
    private void nextButtonClick(Bitmap image) {
        // Each click creates its own single-thread executor. shutdown lets the queued save finish
        // but accepts no further tasks, and navigation goes ahead without waiting for the save to
        // complete.
        next.setOnClickListener(view -> {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(()->SetDatas.addUserImage(image));
            executor.shutdown();
            gotoNextPage();

        });

    }


    private void gotoNextPage() {
        // Clears the step-two flag before leaving, so both flags are false once the inbox opens.
        SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "USER_PROFILE_SETUP2", false);
        Intent i = new Intent(getApplicationContext(), AllInboxList.class);
        i.putExtra("EMAIL",emailId);
        i.putExtra("PASSWORD",password);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Restores the earlier step: step one is marked active again and step two inactive,
        // reversing what onCreate wrote.
        SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "USER_PROFILE_SETUP1", true);
        SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "USER_PROFILE_SETUP2", false);

    }


    private void setupToolBar() {

        //setting the toolbar as support action bar and setting up back arrow and persistent textView in toolbar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // requireNonNull throws if no action bar exists; after setSupportActionBar one is
            // normally present.
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            toolbar.setTitle(R.string.setup_your_profile_2);
            // The toolbar's back arrow goes through onBackPressed, so it resets the same flags as
            // the system back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

    }

    private final Integer RC_CAMERA_PERM = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Any granted request opens the camera; requestCode is not checked.
        onLaunchCamera();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When a permission is permanently denied, only system settings can grant it, so the
        // settings dialog is shown; otherwise a denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        // Rationale responses are only logged.
        System.out.println("Rationale Accepted: " + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        System.out.println("Rationale Denied: " + requestCode);
    }

}
