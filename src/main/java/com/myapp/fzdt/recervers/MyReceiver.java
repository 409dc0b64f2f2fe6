/*
 * Broadcast receiver whose onReceive takes no action on any intent it receives.
 */
package com.myapp.fzdt.recervers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }

}
