/*
 * Tests the home tab on Robolectric: the weather shown for the device's location at start, and
 * each failure path (location off, no provider, a failed request, a permanently denied permission,
 * no network). It also covers refreshing by swipe, picking a city through the place picker or the
 * drawer, and sharing. Toasts, dialogs and started intents are read back from Robolectric's
 * shadows. The figures come from WeatherServer, which answers from its city table for the city
 * nearest the given coordinates.
 */
package com.evdarel.hawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.evdarel.hawa.utils.SessionPrefs;
import com.evdarel.hawa.utils.WeatherUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.maps.model.LatLng;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    @Test
    public void deviceLocationWeatherShowsOnStart() throws Exception {
        start(KABUL);
        assertEquals("Kabul, Afghanistan", text(R.id.h_tv_city));
        // The server sends temperatures in kelvin: 291.15 K for an 18 °C city, and 18 × 9/5 + 32 =
        // 64.4, shown as 64°F.
        assertEquals("64°F", text(R.id.h_tv_temp));
        assertEquals("clear sky", text(R.id.h_tv_description));
        assertEquals("30%", text(R.id.h_tv_humidity));
        assertEquals("1018 hPa", text(R.id.h_tv_pressure));
        WeatherUtils utils = new WeatherUtils();
        // The expected asset is computed with the current time, as animationForCode takes it as
        // input, so the test holds at any hour.
        String animation = utils.animationForCode(800, utils.formatTime(System.currentTimeMillis() / 1000));
        AppStart.idleUntil(() -> ((LottieAnimationView) activity.findViewById(R.id.h_animation)).getComposition() != null);
        // Two separately loaded compositions are different objects, so their toString forms are
        // compared instead.
        assertEquals(LottieCompositionFactory.fromAssetSync(app, animation).getValue().toString(),
                ((LottieAnimationView) activity.findViewById(R.id.h_animation)).getComposition().toString());
        assertEquals(R.drawable.sunny_bg,
                shadowOf(activity.findViewById(R.id.home_background).getBackground()).getCreatedFromResId());
    }

    @Test
    public void locationOffShowsToastAndClosesDialog() throws Exception {
        setLocationOff();
        start(KABUL);
        assertEquals("Please turn on location", ShadowToast.getTextOfLatestToast());
        // The loading dialog must be dismissed on this failure path too, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(R.id.h_tv_city));

        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With neither provider present, ShadowSettingsClient fails with
        // SETTINGS_CHANGE_UNAVAILABLE instead of a resolvable error, and the app is expected to
        // answer with the Fix in Settings toast.
        shadowOf(manager).removeProvider(LocationManager.GPS_PROVIDER);
        shadowOf(manager).removeProvider(LocationManager.NETWORK_PROVIDER);
        swipe();
        assertEquals("Location settings are inadequate, and cannot be fixed here. Fix in Settings.",
                ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh)).isRefreshing());
    }

    @Test
    public void unknownPlaceShowsRequestFailedToast() throws Exception {
        // WeatherServer answers 404 to a query that names no known city and gives no coordinates.
        // The app is expected to report that as a failed request.
        start(null);
        assertEquals("Request for weather failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permanentlyDeniedPermissionOpensAppSettings() throws Exception {
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        activity = AppStart.launch().get();
        Intent dexter = shadowOf(app).getNextStartedActivity();
        Activity permissions = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        // A grant result of -1 equals PackageManager.PERMISSION_DENIED. After idling, the app is
        // expected to open its own application details in Settings.
        permissions.onRequestPermissionsResult(42, new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {-1});
        AppTest.idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.evdarel.hawa", settings.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void swipeReloadsAndOfflineSwipeStopsSpinner() throws Exception {
        // An empty name read back from storage, not the literal "": the swipe takes the location path.
        SessionPrefs.getInstance(app).setSearchedCity(new String(""));
        start(KABUL);
        // After the first load the device moves to Herat, so the swipe is expected to follow the
        // new location.
        AppStart.setLocation(HERAT[0], HERAT[1]);
        swipe();
        assertEquals("Herat, Afghanistan", text(R.id.h_tv_city));

        setOffline();
        swipe();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh)).isRefreshing());
    }

    @Test
    public void changeCityShowsPickedPlaceAndSwipeKeepsIt() throws Exception {
        start(KABUL);
        toolbarItem(R.id.action_h_changeCity);
        // The picker is started for a result. receiveResult delivers the answer to
        // onActivityResult with that request's code.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.location.places.ui.PICK_PLACE", picker.getAction());
        Intent picked = new Intent();
        SafeParcelableSerializer.serializeToIntentExtra(new PlaceEntity("Herat", new LatLng(HERAT[0], HERAT[1])),
                picked, "selected_place");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        waitForDialog();
        assertEquals("Herat, Afghanistan", text(R.id.h_tv_city));
        // The latitude is stored as the String form of the double.
        assertEquals(String.valueOf(HERAT[0]), SessionPrefs.getInstance(app).getLatitude());

        // The picked city must survive a refresh, even though the device still reports Kabul.
        swipe();
        assertEquals("Herat, Afghanistan", text(R.id.h_tv_city));
    }

    @Test
    public void drawerCurrentLocationReplacesSavedCity() throws Exception {
        // A saved city wins over the device location at start. The drawer's nav_current item is
        // expected to switch back to the device location.
        SessionPrefs.getInstance(app).setSearchedCity("Herat");
        start(KABUL);
        assertEquals("Herat, Afghanistan", text(R.id.h_tv_city));
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_current, 0);
        AppTest.idle();
        waitForDialog();
        assertEquals("Kabul, Afghanistan", text(R.id.h_tv_city));
    }

    @Test
    public void shareSendsShownWeather() throws Exception {
        start(KABUL);
        toolbarItem(R.id.action_share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Pressure in the shared text keeps its decimal, 1018.0, while the screen shows 1018 hPa.
        assertEquals("City:Kabul\nTemperature:64°F\nDescription:clear sky\nPressure:1018.0 hPa\nHumidity:30%",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
