/*
 * Runnable posted by LocationSuccessListener that starts HomeFragment's weather fetch for the
 * current location.
 */
package app.forecast;

class StartLocationRunnable implements Runnable {
	final LocationSuccessListener callback;

	StartLocationRunnable(LocationSuccessListener callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.fragment.fetchWeatherForLocation();
	}
}
