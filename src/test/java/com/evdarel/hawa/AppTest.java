/*
 * Base class for app-level Robolectric tests. Each test starts with a fresh SessionPrefs
 * singleton, the drawer flag off and fine location granted. start sets a device location, launches
 * the app through AppStart and waits for the first wait dialog to close. The helpers switch tabs,
 * press toolbar items, trigger a swipe refresh, and turn off the network or GPS.
 */
package com.evdarel.hawa;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.evdarel.hawa.activities.MainActivity;
import com.evdarel.hawa.utils.SessionPrefs;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app through AppStart; each test begins as a new process would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Latitude and longitude pairs to pass to start.
     */
    protected static final double[] KABUL = {34.53, 69.17}, HERAT = {34.35, 62.2};
    protected Application app;
    protected ActivityController<? extends Activity> controller;
    protected Activity activity;

    @Before
    public void newProcess() {
        // Clearing the singleton keeps an earlier test's preferences from staying cached in
        // memory.
        ReflectionHelpers.setStaticField(SessionPrefs.class, "instance", null);
        // The flag is static. If an earlier test left it true, HomeFragment would clear the saved
        // city.
        MainActivity.isCurrentSelected = false;
        app = RuntimeEnvironment.getApplication();
        // Granting the permission up front lets Dexter's check pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Starts the app near the given place and waits until its first weather request is done. */
    protected Activity start(double[] place) throws Exception {
        // A null place launches without setting a location.
        if (place != null) {
            AppStart.setLocation(place[0], place[1]);
        }
        controller = AppStart.launch();
        activity = controller.get();
        waitForDialog();
        return activity;
    }

    /** Runs the app until the wait dialog, if one shows, closes. */
    protected static void waitForDialog() throws InterruptedException {
        AppStart.idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog that never appears keeps this condition false.
            return dialog != null && !dialog.isShowing();
        });
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void tab(int id) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(id);
        idle();
    }

    protected static void idle() {
        // Advances the main looper by one second of simulated time so that posted work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected void toolbarItem(int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    protected void swipe() throws InterruptedException {
        SwipeRefreshLayout layout = activity.findViewById(R.id.swipe_refresh);
        // Calls the layout's private listener field directly, which reaches the same code as a
        // pull gesture without simulating touch.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        waitForDialog();
    }

    protected void setOffline() {
        // Clears the active network so that the app sees no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected void setLocationOff() {
        // Disables the GPS provider.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    }
}
