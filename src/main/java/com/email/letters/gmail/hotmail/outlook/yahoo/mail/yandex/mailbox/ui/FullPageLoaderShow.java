/*
 * Fragment that shows a full-screen loading layout inside the host's overlay frame. onAttach casts
 * the host activity to FullPageLoaderShowListener. Each onCreateView inflates the layout and asks
 * that host to start checking whether mail loading has finished; the host removes the fragment
 * once it has. onSaveInstanceState has an empty body, so it neither calls super nor writes
 * anything to the bundle.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public class FullPageLoaderShow extends Fragment {


    public FullPageLoaderShow() {
        // Required empty public constructor
    }

    FullPageLoaderShowListener fullPageLoaderShowListener;

    public interface FullPageLoaderShowListener{
        void checkMailLoadAndCloseLoader();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_full_page_loader_show, container, false);
        // onAttach runs before onCreateView, so the listener is set by now when the host is an
        // Activity; each recreation of the view starts another check in the host.
        fullPageLoaderShowListener.checkMailLoadAndCloseLoader();
        return v;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface causes a ClassCastException that includes
        // the activity's toString.
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            try{
                fullPageLoaderShowListener  = (FullPageLoaderShowListener)activity;
            } catch (ClassCastException e){
                throw new ClassCastException(activity.toString()+ " must implement TwoStepPageConfirmationListener");
            }
        }
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }
}
