package com.evdarel.hawa.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * A tap on the contact address opens an e-mail to it.
 */
class AboutClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri address = Uri.parse("mailto:" + ((TextView) view).getText());
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, address));
    }
}
