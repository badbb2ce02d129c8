/*
 * Handles toolbar menu clicks. Only the share item does something: it asks WeatherUtils to share
 * weather info from the activity.
 */
package com.evdarel.hawa.activities;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.evdarel.hawa.R;
import com.evdarel.hawa.utils.WeatherUtils;

class ShareMenuListener implements Toolbar.OnMenuItemClickListener {
     final MainActivity activity;

    ShareMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_share){
            WeatherUtils utils = new WeatherUtils();
            utils.shareWeatherInfo(activity);

        }
        // Returns true for every item, so the toolbar treats every click as handled, even items
        // other than share.
        return true;
    }
}
