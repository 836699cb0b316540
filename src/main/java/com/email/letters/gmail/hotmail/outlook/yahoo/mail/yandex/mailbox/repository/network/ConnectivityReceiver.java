/*
 * Turns connectivity broadcasts into a yes-or-no callback. On each broadcast it asks
 * ConnectivityManager for the active network and reports true when that network is connected or
 * connecting. A missing manager or no active network reports false. Only the last callback set
 * receives reports, and broadcasts that arrive before one is set are dropped.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityReceiver extends BroadcastReceiver {

    ConnectionChangeCallback connectionChangeCallback;


    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;

        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if (connectionChangeCallback != null)
            connectionChangeCallback.onConnectionChange(isConnected);
    }

    public void setConnectionChangeCallback(ConnectionChangeCallback connectionChangeCallback) {
        this.connectionChangeCallback = connectionChangeCallback;
    }

    public interface ConnectionChangeCallback {
        void onConnectionChange(boolean isConnected);
    }


}
