/*
 * Maps the bottom navigation items to fragments. It creates a fresh fragment for the chosen item
 * and hands it to MainActivity.showFragment. It also clears the shared flag that the drawer's
 * "current" item sets.
 */
package com.evdarel.hawa.activities;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import app.forecast.FamousCitiesFragment;
import app.forecast.ForecastFragment;
import app.forecast.HomeFragment;
import app.forecast.SettingsFragment;

import com.evdarel.hawa.R;

class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;

    BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The flag is reset on every bottom tab selection, so it stays true only after the drawer
        // path that sets it.
        MainActivity.isCurrentSelected = false;
        Fragment fragment;
        switch (item.getItemId()){
            case R.id.navigation_home:
                fragment = new HomeFragment();
                break;

            case R.id.navigation_hour_daily:
                fragment = new ForecastFragment();
                break;

            case R.id.navigation_famouse_list:
                fragment = new FamousCitiesFragment();
                break;

            case R.id.navigation_setting:
                fragment = new SettingsFragment();
                break;

            // Returning false for an unknown item tells BottomNavigationView not to mark it as
            // selected, and no fragment is shown.
            default: return false;
        }

        // Each tap builds a new fragment instance, so selecting a tab replaces the container's
        // fragment.
        activity.showFragment(fragment);

        return true;
    }
}
