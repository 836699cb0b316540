/*
 * A fragment that asks the user to create an app password either automatically or manually, and
 * offers a learn-more link that opens LearnMoreBottomDialog as a bottom sheet. The host activity
 * must implement TwoStepPageConfirmationListener: onAttach casts it, and the two buttons report
 * the choice as true for automatic or false for manual. A message layout at the top stays fully
 * visible for two seconds after the view is created, then fades to transparent over another two
 * seconds.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public class TwoStepPageConfirmation extends Fragment {


    LinearLayout topToastMessage;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        View parentHolder = inflater.inflate(R.layout.two_step_selection_fragment,container,false);

        Button createAppPassAutomatic = parentHolder.findViewById(R.id.create_app_pass_automatic);
        Button createAppPassManual = parentHolder.findViewById(R.id.create_app_pass_manual);
        topToastMessage = parentHolder.findViewById(R.id.success_msg_show_layout);

        TextView learnMore = parentHolder.findViewById(R.id.learnMoreAboutAppPass);

        learnMore.setOnClickListener(view -> {
            LearnMoreBottomDialog learnMoreBottomDialog = LearnMoreBottomDialog.newInstance();
            // The child fragment manager ties the bottom sheet to this fragment rather than to the
            // activity.
            learnMoreBottomDialog.show(getChildFragmentManager(),"ActionBottomDialog");
                });



        // The no-argument Handler uses the looper of the current thread, which is the main thread
        // because onCreateView runs there.
        new Handler().postDelayed(() -> setAlphaAnimation(topToastMessage), 2000);


        createAppPassAutomatic.setOnClickListener(view -> {
            //we are informing the Login to user main page.
            twoStepPageConfirmationListener.userSelectionOnTwoStep(true);

        });
        createAppPassManual.setOnClickListener(view -> {
            //we are informing the Login to user main page.
            twoStepPageConfirmationListener.userSelectionOnTwoStep(false);

        });

        return parentHolder;
    }

    /**
     * Animates alpha from 1 to 0 over 2000 ms; the view stays in the layout and keeps its space.
     */
    public static void setAlphaAnimation(final LinearLayout v) {
        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(v, View.ALPHA, 1f, 0f)
                .setDuration(2000);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator);
        animatorSet.start();
    }


    /**
     * Null until onAttach runs with an Activity host; the button clicks call it directly.
     */
    TwoStepPageConfirmationListener twoStepPageConfirmationListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);



        if (context instanceof Activity){
            Activity activity= (Activity) context;
            try {
                twoStepPageConfirmationListener = (TwoStepPageConfirmationListener) activity;
            }
            catch (ClassCastException e) {
                // Rethrowing with the host's name makes a host that does not implement the
                // interface fail at attach time.
                throw new ClassCastException(activity.toString()
                        + " must implement TwoStepPageConfirmationListener");
            }
        }



    }

    public interface TwoStepPageConfirmationListener{
        /**
         * A boxed Boolean: true means the automatic path and false the manual path.
         */
        void userSelectionOnTwoStep(Boolean automatic);
    }


}
