/*
 * Posted after the last city request; it draws the stored city list, then closes the dialog.
 */
package app.forecast;

class DismissProgressRunnable implements Runnable {

	final FamousWeatherHandler handler;

	DismissProgressRunnable(FamousWeatherHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.fragment.showCityList();
		handler.fragment.progressDialog.dismiss();

	}
}
