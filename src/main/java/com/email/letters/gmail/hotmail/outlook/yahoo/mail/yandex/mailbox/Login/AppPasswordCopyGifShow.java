/*
 * Shows a GIF of the app-password copy steps once, then swaps in a closing image, and only then
 * gives the two buttons their click handlers. onCreateView finds the views, styles the heading and
 * starts the load. The Glide listener limits playback to one loop and registers an end callback,
 * and that callback installs the handlers. Watch again calls showGifInImageView again, so the same
 * load, play and end cycle repeats. Got it reports to the host activity, which is captured in
 * onAttach and must implement the nested listener interface.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public class AppPasswordCopyGifShow extends Fragment {
    /**
     * Set in onAttach by casting the host activity; it stays null when the attaching context is
     * not an Activity.
     */
    AppPasswordCopyGifShowListener appPasswordCopyGifShowListener;
    Button watchAgainButton;
    Button gotItButton;
    ImageView showGif;
    TextView followAppPasswordCopyInstruction;

    public AppPasswordCopyGifShow() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View myview = inflater.inflate(R.layout.fragment_app_password_copy_gif_show, container, false);
        watchAgainButton = myview.findViewById(R.id.watch_again_in_copy);
        gotItButton = myview.findViewById(R.id.got_it_in_copy);
        followAppPasswordCopyInstruction = myview.findViewById(R.id.followCopyAppPassInstructionText);
        // The heading is built before the GIF starts, so the styled text is in place as soon as
        // the view is returned.
        followAppPasswordCopyInstruction.setText(setTextForFollowInstruction(myview));

        showGif = myview.findViewById(R.id.appPasswordCopyGIF);
        showGifInImageView(showGif);

        return myview;
    }

    /**
     * The regular span covers indices 0 to 36, "Follow the below instruction to copy", and the
     * bold span covers 37 to 49, "App Password", which ends at the string length of 49. Changing
     * the wording means recomputing both ranges, because setSpan throws when an end index runs
     * past the length.
     */
    private SpannableString setTextForFollowInstruction(View myview) {
        String followCopyInstruction = "Follow the below instruction to copy App Password";
        SpannableString spannablestring = new SpannableString(followCopyInstruction);
        Typeface boldFont = ResourcesCompat.getFont(myview.getContext(), R.font.sf_pro_display_bold);
        Typeface regularFont = ResourcesCompat.getFont(myview.getContext(), R.font.sf_pro_display_regular);

        // A StyleSpan carries only the style flag that the loaded font reports, not the font face
        // itself; a font that fails to load leaves its span null.
        StyleSpan boldSpan = boldFont != null ? new StyleSpan(boldFont.getStyle()) : null;
        StyleSpan regularSpan = regularFont != null ? new StyleSpan(regularFont.getStyle()) : null;

        spannablestring.setSpan(regularSpan, 0, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablestring.setSpan(boldSpan, 37, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannablestring;
    }

    private void showGifInImageView(ImageView imageView) {
        // Glide.with(this) binds the request to this fragment's lifecycle, so the load is
        // cancelled when the fragment is destroyed.
        Glide.with(this)
                .asGif()
                .load(R.drawable.copy_pw_x1)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's defaults; the end
                        // callback is never registered, so neither button gets a handler.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // One loop makes the animation end, which fires onAnimationEnd; a GIF that
                        // loops forever would never reach it.
                        resource.setLoopCount(1);
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                // The listeners are attached only after the first playthrough, so
                                // taps during playback do nothing. Watch again reloads the same
                                // resource through this method, which replaces the closing image
                                // with the GIF again.
                                imageView.setImageResource(R.drawable.thats_all);
                                watchAgainButton.setOnClickListener(view -> showGifInImageView(showGif));
                                gotItButton.setOnClickListener(view -> appPasswordCopyGifShowListener.onClickOnGotItButtonOfAppPasswordCopyGif());
                            }
                        });
                        // Returning false lets Glide set the drawable on the ImageView and start
                        // it, which is what the loop count and callback above act on.
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                appPasswordCopyGifShowListener = (AppPasswordCopyGifShowListener) activity;
            } catch (final ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement TwoStepPageConfirmationListener");
            }
        }
    }

    /**
     * The host activity implements this; it is called when Got it is tapped after the animation
     * has ended.
     */
    public interface AppPasswordCopyGifShowListener {
        void onClickOnGotItButtonOfAppPasswordCopyGif();
    }
}
