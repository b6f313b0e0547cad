/*
 * Dialog button handler that opens the phone dialer, prefilled with the number stored under the
 * "Tel" setting, or with a fixed fallback number when that setting is empty.
 */
package com.garnelio.weight;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garnelio.tools.util.SettingStore;

class DialClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    DialClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Uri parse;
        if (!SettingStore.getSettingOrEmpty("Tel").equals("")) {
            parse = Uri.parse("tel:" + SettingStore.getSettingOrEmpty("Tel"));
        } else {
            parse = Uri.parse("tel:4000000000");
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        context.startActivity(new Intent("android.intent.action.DIAL", parse));
    }
}
