/*
 * Plays a GIF of the app-password creation steps a single time, then shows a closing image and
 * enables the Watch again and Got it buttons. onCreateView binds the views, sets a partly bold
 * heading and starts the Glide load. The Glide listener sets one loop and registers an
 * animation-end callback that attaches the button handlers. Watch again re-runs the same load
 * through showGifInImageView. Got it forwards to the host activity, which onAttach casts to the
 * nested listener interface.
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

public class AppPasswordCreateGifShow extends Fragment {

    /**
     * Holds the host activity cast in onAttach; it is left null if the fragment is attached to a
     * non-Activity context.
     */
    AppPasswordCreateGifShowListener appPasswordCreateGifShowListener;
    Button watchAgainButton;
    Button gotItButton;
    ImageView showGif;
    TextView followInstractionText;

    public AppPasswordCreateGifShow() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_app_password_create_gif_show, container, false);
        watchAgainButton = myView.findViewById(R.id.watch_again);
        gotItButton = myView.findViewById(R.id.got_it);
        followInstractionText = myView.findViewById(R.id.followCreateAppPassInstructionText);
        // The heading text is styled before the GIF load begins.
        followInstractionText.setText(setTextForFollowInstruction(myView));

        showGif = myView.findViewById(R.id.appPasswordCreateGIF);
        showGifInImageView(showGif);

        return myView;
    }

    /**
     * The text is 51 characters. The regular range 0 to 38 is "Follow the below instruction to
     * create", and the bold range 39 to 51 is "App Password". Both are two higher than in the copy
     * variant because "create" is two letters longer than "copy". Any rewording needs new indices,
     * or setSpan throws on an out-of-range end.
     */
    private SpannableString setTextForFollowInstruction(View myView) {
        String followCreateInstruction = "Follow the below instruction to create App Password";
        SpannableString spannablestring = new SpannableString(followCreateInstruction);
        Typeface boldFont = ResourcesCompat.getFont(myView.getContext(), R.font.sf_pro_display_bold);
        Typeface regularFont = ResourcesCompat.getFont(myView.getContext(), R.font.sf_pro_display_regular);

        // A StyleSpan takes only each font's reported style flag, not its face; a font that cannot
        // be loaded gives a null span.
        StyleSpan boldSpan = boldFont != null ? new StyleSpan(boldFont.getStyle()) : null;
        StyleSpan regularSpan = regularFont != null ? new StyleSpan(regularFont.getStyle()) : null;

        spannablestring.setSpan(regularSpan, 0, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablestring.setSpan(boldSpan, 39, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannablestring;
    }

    private void showGifInImageView(ImageView imageView) {
        // The request is scoped to this fragment's lifecycle and is dropped when the fragment is
        // destroyed.
        Glide.with(this)
                .asGif()
                .load(R.drawable.create_pw_x2)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false keeps Glide's default failure behaviour; with no end
                        // callback, the buttons stay without handlers.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A single loop guarantees an end event, so the callback below runs once
                        // the animation finishes.
                        resource.setLoopCount(1);
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                // Handlers are wired only after playback ends, so the buttons are
                                // inert while the GIF runs. Watch again repeats the whole load and
                                // replaces the closing image again.
                                imageView.setImageResource(R.drawable.thats_all);
                                watchAgainButton.setOnClickListener(view -> showGifInImageView(showGif));
                                gotItButton.setOnClickListener(view -> appPasswordCreateGifShowListener.onClickOnGotItButtonOfAppPasswordCreateGif());
                            }
                        });
                        // Returning false lets Glide display and start the GIF in the ImageView.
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
                appPasswordCreateGifShowListener = (AppPasswordCreateGifShowListener) activity;
            } catch (final ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement TwoStepPageConfirmationListener");
            }
        }
    }

    /**
     * Implemented by the host activity and invoked when Got it is pressed after the animation
     * ends.
     */
    public interface AppPasswordCreateGifShowListener {
        void onClickOnGotItButtonOfAppPasswordCreateGif();
    }
}
