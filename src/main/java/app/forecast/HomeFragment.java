/*
 * Shows the current weather on the home tab, either for the device location or for a city chosen
 * in the place picker and saved in SessionPrefs. onCreateView wires the toolbar and swipe
 * listeners, and then loadWeather picks a path. Offline, it only shows a toast. With no saved
 * city, it goes through the permission and location-settings checks, whose listener classes call
 * back into this fragment. With a saved city, it requests the weather by name. Both request paths
 * end in requestWeather. showWeather renders a CurrentConditions, saves the shown values in
 * "home_sharedprefs" and sends the forecast request that refills the forecast tab's rows.
 */
package app.forecast;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.weather.CurrentConditions;

import com.airbnb.lottie.LottieAnimationView;
import com.evdarel.hawa.R;
import com.evdarel.hawa.activities.MainActivity;
import com.evdarel.hawa.utils.SessionPrefs;
import com.evdarel.hawa.utils.WeatherUtils;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.IntentExtractor;
import com.google.android.gms.location.places.ui.PlacePickerIntent;
import com.karumi.dexter.Dexter;
import com.loopj.android.http.AsyncHttpClient;

/**
 * Current weather for the device location, or for the city saved from the place picker.
 */
public class HomeFragment extends Fragment {

	/**
	 * Replaced by each ProgressDialog.show in loadWeather and fetchWeatherByCity. openAppSettings
	 * dismisses the current one, so a dialog must have been shown before that call.
	 */
	ProgressDialog progressDialog;
	Context context;
	SwipeRefreshLayout swipeRefresh;
	/**
	 * Set at each request from the current epoch second. CurrentConditions.parseConditions uses
	 * this time to choose between the day and night animation.
	 */
	String currentTime;
	/**
	 * Tells onPause whether location updates must be removed. onPause is the only place here that
	 * resets it.
	 */
	boolean requestingLocation;
	FusedLocationProviderClient locationClient;
	LocationRequest locationRequest;
	LocationUpdateCallback locationCallback;
	/**
	 * The newest fix, or null. When it is null, fetchWeatherForLocation reuses the coordinates
	 * last saved in appPrefs.
	 */
	Location lastLocation;
	/**
	 * Holds the searched city and the coordinates that both the weather request and the forecast
	 * URL read.
	 */
	SessionPrefs appPrefs;

	private TextView cityView, tempView, descriptionView, humidityView, pressureView;
	private LottieAnimationView animationView;
	private View background;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		context = getActivity();
		appPrefs = SessionPrefs.getInstance(context);

		// The cities tab hides these items on the shared toolbar; the home tab shows them again.
		Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
		toolbar.getMenu().findItem(R.id.action_share).setVisible(true);
		toolbar.getMenu().findItem(R.id.action_h_changeCity).setVisible(true);
		toolbar.setTitle(R.string.app_name1);
		// The listener stays bound to this fragment. The other tabs only hide items and leave the
		// listener in place, as ForecastFragment.hideHomeItems notes.
		toolbar.setOnMenuItemClickListener(new MainMenuListener(this));

		swipeRefresh = view.findViewById(R.id.swipe_refresh);
		swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
		background = view.findViewById(R.id.home_background);
		cityView = view.findViewById(R.id.h_tv_city);
		tempView = view.findViewById(R.id.h_tv_temp);
		descriptionView = view.findViewById(R.id.h_tv_description);
		humidityView = view.findViewById(R.id.h_tv_humidity);
		pressureView = view.findViewById(R.id.h_tv_pressure);
		animationView = view.findViewById(R.id.h_animation);

		locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
		// Asks for high accuracy, with updates every 10000 ms and never more often than every 5000
		// ms.
		locationRequest = new LocationRequest()
				.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
				.setInterval(10000)
				.setFastestInterval(5000);
		// Kept in a field so that onPause removes the same callback instance that was registered.
		locationCallback = new LocationUpdateCallback(this);

		// The drawer's current item asks for the device location instead of the saved city.
		if (MainActivity.isCurrentSelected) {
			// Clearing the saved city makes loadWeather take the location path.
			appPrefs.clearSearchedCity();
		}
		loadWeather();
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Updates are removed only when they were started. Resetting the flag makes a second pause
		// do nothing.
		if (requestingLocation) {
			locationClient.removeLocationUpdates(locationCallback);
			requestingLocation = false;
		}
	}

	private void loadWeather() {
		// Offline shows only a toast: no dialog opens and no request is sent.
		if (!new WeatherUtils().isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.Check_Internet_msg), Toast.LENGTH_SHORT).show();
		} else if (appPrefs.getSearchedCity().isEmpty()) {
			// The dialog opens before the permission check because the permission and settings
			// callbacks arrive later.
			progressDialog = ProgressDialog.show(context, "", getString(R.string.Please_Wait));
			checkLocationPermission();
		} else {
			// A saved city takes precedence over the device location, and fetchWeatherByCity opens
			// its own dialog.
			fetchWeatherByCity(appPrefs.getSearchedCity());
		}
	}

	void checkLocationPermission() {
		// Dexter checks the fine-location permission at runtime, and LocationPermissionListener
		// decides what happens next.
		Dexter.withActivity(getActivity())
				.withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
				.withListener(new LocationPermissionListener(this))
				.check();
	}

	void startLocationUpdates() {
		LocationSettingsRequest request = new LocationSettingsRequest.Builder()
				.addLocationRequest(locationRequest)
				.build();
		// Checks whether the device settings can serve locationRequest. The success and failure
		// listeners take the next step.
		LocationServices.getSettingsClient(getActivity()).checkLocationSettings(request)
				.addOnSuccessListener(new LocationSuccessListener(this))
				.addOnFailureListener(new LocationFailureListener(this));
	}

	void openAppSettings() {
		// No request follows, so the wait dialog and the spinner stop here.
		progressDialog.dismiss();
		swipeRefresh.setRefreshing(false);
		// Opens this app's system details page, where the user can grant a refused permission.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", context.getPackageName(), null));
		startActivity(intent);
	}

	/**
	 * Saves the newest device location, when there is one, and asks for the weather at the saved
	 * coordinates.
	 */
	void fetchWeatherForLocation() {
		// The coordinates are saved as strings so that showWeather's forecast request can reuse
		// them.
		if (lastLocation != null) {
			appPrefs.setLatitude(String.valueOf(lastLocation.getLatitude()));
			appPrefs.setLongitude(String.valueOf(lastLocation.getLongitude()));
		}
		// For example, latitude 34.53 and longitude 69.17 give "lat=34.53&lon=69.17".
		requestWeather("lat=" + appPrefs.getLatitude() + "&lon=" + appPrefs.getLongitude());
	}

	void fetchWeatherByCity(String city) {
		progressDialog = ProgressDialog.show(context, "", getString(R.string.Please_Wait));
		// For example, "Kabul" gives the query "q=Kabul".
		requestWeather("q=" + city);
	}

	private void requestWeather(String query) {
		// Milliseconds are divided by 1000 because formatTime takes epoch seconds, as in the
		// forecast handler.
		currentTime = new WeatherUtils().formatTime(System.currentTimeMillis() / 1000);
		// The URL has no units parameter, so the server sends kelvin, which
		// CurrentWeather.toCelsius converts.
		String url = "http://api.openweathermap.org/data/2.5/weather?" + query + "&appid=YOUR_API_KEY";
		// The request is asynchronous. CurrentWeatherHandler gets this fragment so it can report
		// back.
		new AsyncHttpClient().get(url, null, new CurrentWeatherHandler(this));
	}

	void startPlacePicker() {
		try {
			// Request code 1 is the value that onActivityResult checks.
			startActivityForResult(new PlacePickerIntent().buildIntent(getActivity()), 1);
		} catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
			Log.e("WeatherApp", "Place picker: " + e);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and other request codes are ignored.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			Place place = IntentExtractor.getPlace(context, data);
			String name = place.getName().toString();
			// Saving the name sends later loads down the city path. The coordinates are saved as
			// well, for the forecast request in showWeather.
			appPrefs.setSearchedCity(name);
			appPrefs.setLatitude(String.valueOf(place.getLatLng().latitude));
			appPrefs.setLongitude(String.valueOf(place.getLatLng().longitude));
			fetchWeatherByCity(name);
		}
	}

	void showWeather(CurrentConditions conditions) {
		String temperature;
		// Any stored unit other than exactly "Celsius", including the unset default "Null", shows
		// Fahrenheit.
		if (context.getSharedPreferences("sett_sharedprefs", Context.MODE_PRIVATE).getString("unit", "Null").equals("Celsius")) {
			temperature = conditions.getTemperature() + "°C";
		} else {
			// Converts the already rounded °C: 21 gives 21 * 1.8 + 32 = 69.8, which rounds to
			// 70°F.
			temperature = (int) Math.rint(conditions.getTemperature() * 1.8 + 32) + "°F";
		}
		cityView.setText(conditions.getCity() + ", " + conditions.getCountry());
		tempView.setText(temperature);
		descriptionView.setText(conditions.getDescription());
		humidityView.setText(conditions.getHumidity() + "%");
		pressureView.setText(conditions.getPressure() + " hPa");
		animationView.setAnimation(conditions.getAnimation());
		animationView.playAnimation();
		animationView.loop(true);
		// backgroundForCode gives a drawable name, or a colour for codes it does not know.
		int backgroundId = getResources().getIdentifier(conditions.getBackground(), "drawable", context.getPackageName());
		// getIdentifier returns 0 when no drawable has that name, and the value is then parsed as
		// a colour string.
		if (backgroundId != 0) {
			background.setBackgroundResource(backgroundId);
		} else {
			background.setBackgroundColor(Color.parseColor(conditions.getBackground()));
		}

		// These values mirror what is shown; the temperature string includes its unit.
		context.getSharedPreferences("home_sharedprefs", Context.MODE_PRIVATE).edit()
				.putString("sh_city", conditions.getCity())
				.putString("sh_w_des", conditions.getDescription())
				.putString("sh_w_temp", temperature)
				.putInt("sh_humidity", conditions.getHumidity())
				.putInt("sh_pressure", conditions.getPressure())
				.commit();

		// The forecast is requested in SI units (°C) for the saved coordinates. After a place pick
		// these are the place's coordinates; otherwise they are the ones saved most recently.
		String forecastUrl = "http://api.darksky.net/forecast/YOUR_API_KEY/" + appPrefs.getLatitude() + ","
				+ appPrefs.getLongitude() + "?units=si";
		// ForecastWeatherHandler replaces the stored rows, and the forecast tab shows them only
		// when it is built again.
		new AsyncHttpClient().get(forecastUrl, null, new ForecastWeatherHandler(context));
	}
}
