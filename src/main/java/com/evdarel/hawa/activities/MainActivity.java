/*
 * Hosts the app's main screen: a toolbar with a share menu, a side drawer, and a bottom navigation
 * bar. The drawer and the bottom bar both swap fragments into one container through showFragment.
 * The static isCurrentSelected flag is shared with BottomNavListener: the drawer's "current" item
 * sets it, and any bottom tab selection clears it. The drawer also opens a store search, a
 * feedback email chooser and the about screen. Back presses close the drawer first, then return to
 * the home tab, and only leave the activity from home.
 */
package com.evdarel.hawa.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import app.forecast.HomeFragment;

import com.evdarel.hawa.R;
import com.evdarel.hawa.utils.LocaleHelper;
import com.evdarel.hawa.utils.MyApplication;
import com.evdarel.hawa.utils.SessionPrefs;
import com.evdarel.hawa.utils.WeatherDatabase;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{
    private DrawerLayout drawerLayout;

    BottomNavigationView bottomNavigation;
    private SessionPrefs settings;
    private MyApplication application;
    /**
     * Built at field initialisation with this activity. That is fine because the listener only
     * stores the reference until an item is selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener = new BottomNavListener(this);
    /**
     * Static, so it holds one value shared by the whole process rather than one per activity
     * instance.
     */
    public static Boolean isCurrentSelected = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ? LocaleHelper.wrapContext(newBase) : newBase);
    }

    /**
     * Back press order: an open drawer closes first. On the home tab the activity handles back
     * normally. On any other tab the bar switches to home, which runs BottomNavListener and shows
     * a new HomeFragment.
     */
    @Override
    public void onBackPressed() {
        if(drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else if (bottomNavigation.getSelectedItemId()==R.id.navigation_home){
            super.onBackPressed();

        }
        else {
            bottomNavigation.setSelectedItemId(R.id.navigation_home);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = MyApplication.getInstance();
        application.applySavedLanguage();
        setContentView(R.layout.activity_main);


        settings = SessionPrefs.getInstance(this);

        new WeatherDatabase(this);

        // On recreation the fragment manager restores the previous fragment itself. Home is added
        // only on a fresh start, so it never sits on top of a restored one.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }


        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name1);

        toolbar.setTitleTextColor(Color.rgb(33,55,89));
        toolbar.setNavigationIcon(R.drawable.ic_navigation_black_24dp);
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new ShareMenuListener(this));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            toolbar.setElevation(4);
        }

        // onBackPressed and the drawer handler both use drawerLayout, so they rely on onCreate
        // having assigned it.
        drawerLayout = findViewById(R.id.container);

        // The toggle links the toolbar's navigation icon to the drawer. syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(bottomNavListener);

    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d("acme","OnResume() is called");
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        Intent i;
        switch (id){
            case R.id.nav_current:
                // The flag is set before the home fragment is created and shown.
                isCurrentSelected = true;
                Fragment fragment = new HomeFragment();
                showFragment(fragment);

                break;

            case R.id.nav_more:
                // Tries the store app's market URI first. If no activity can handle it,
                // ActivityNotFoundException triggers the web store URL instead.
                try{
                    Uri marketUri = Uri.parse("market://search?q=pub:Acme Studio");
                    i = new Intent(Intent.ACTION_VIEW, marketUri);
                    startActivity(i);
                }
                catch (ActivityNotFoundException e){
                    Uri marketUri = Uri.parse("http://play.google.com/store/apps/search?q=pub:Acme");
                    i = new Intent(Intent.ACTION_VIEW, marketUri);
                    startActivity(i);
                }

                break;
            case R.id.nav_feedback:
                // The send intent carries a recipient and subject and is wrapped in a chooser, so
                // the user picks the app that sends it.
                i = new Intent(Intent.ACTION_SEND);
                i.setType("text/email");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "HAWA APP Feedback");
                i = Intent.createChooser(i, "Send Feedback");
                startActivity(i);
                break;

            case R.id.nav_about:
                i = new Intent(this, AboutUsActivity.class);
                startActivity(i);
                break;

            // This case closes the drawer if open. The call after the switch closes it again
            // anyway.
            case R.id.nav_close:
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);

                }
        }

        // Runs for every drawer item, including unknown ones, and the method always reports the
        // item as handled.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Replaces whatever fragment is in frame_container and uses the slide animations for both
     * entering and exiting. Nothing is added to the back stack, so back navigation between tabs
     * comes from onBackPressed. Committing after the activity has saved its state throws
     * IllegalStateException.
     */
    final void showFragment(Fragment fragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_right);
        transaction.replace(R.id.frame_container,fragment);
        transaction.commit();
    }

}
