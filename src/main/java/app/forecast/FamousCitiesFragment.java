/*
 * Lists weather for the user's saved cities. loadCityNames copies the names from cityDatabase into
 * cityNames and starts one asynchronous request per city, in turn. Each FamousWeatherHandler, when
 * it finishes, starts the next request; after the last one it posts DismissProgressRunnable, which
 * redraws the list and closes progressDialog. The index fields and progressDialog are shared with
 * those handlers, and each caller of loadCityNames shows the dialog first.
 */
package app.forecast;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import app.weather.CurrentWeather;
import app.weather.adapter.FamousCityAdapter;

import com.evdarel.hawa.Extra.AddCityDialogFragment;
import com.evdarel.hawa.R;
import com.evdarel.hawa.utils.WeatherDatabase;
import com.evdarel.hawa.utils.WeatherUtils;
import com.loopj.android.http.AsyncHttpClient;

import java.util.List;

public class FamousCitiesFragment extends Fragment implements AddCityDialogFragment.AddCityListener{

	String defaultCityUrl1 = "http://api.openweathermap.org/data/2.5/weather?id=112931&appid=YOUR_API_KEY";
	String defaultCityUrl2 = "http://api.openweathermap.org/data/2.5/weather?id=1176615&appid=YOUR_API_KEY";
	String defaultCityUrl3 = "http://api.openweathermap.org/data/2.5/weather?id=1261481&appid=YOUR_API_KEY";
	String defaultCityUrl4 = "http://api.openweathermap.org/data/2.5/weather?id=745044&appid=YOUR_API_KEY";
	String defaultCityUrl5 = "http://api.openweathermap.org/data/2.5/weather?id=1221874&appid=YOUR_API_KEY";

	/**
	 * Fetches current weather for one city, putting the name into the query as given; the handler
	 * gets the name for its failure toast and starts the next request.
	 */
	void loadWeather(String cityName)
	{
		String url = "http://api.openweathermap.org/data/2.5/weather?q=" + cityName + "&appid=YOUR_API_KEY";
		new AsyncHttpClient().get(url, null, new FamousWeatherHandler(this, cityName));
	}

	RecyclerView cityList;
	ImageButton  refreshButton, addButton;

	Cursor cityCursor;
	int nextCityIndex = 1;
	int currentCityIndex = 0;
	String[] cityNames;

	/**
	 * Dismissed by DismissProgressRunnable after the last city, or by loadCityNames when no city
	 * is saved.
	 */
	ProgressDialog progressDialog;
	WeatherDatabase cityDatabase;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_famous, container, false);


		Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
		toolbar.getMenu().findItem(R.id.action_share).setVisible(false);
		toolbar.getMenu().findItem(R.id.action_h_changeCity).setVisible(false);
		toolbar.setTitle(getString(R.string.My_Cities_List));
		toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));


		cityList = view.findViewById(R.id.f_recycler_view);
		refreshButton = view.findViewById(R.id.f_btn_refresh);
		addButton = view.findViewById(R.id.f_btn_add);
		// cityDatabase is created in onCreate(), which must run before this view is built.
		Cursor weatherCursor = cityDatabase.queryCityWeather();


		// Any stored row lets the list be drawn from the database with no network call; otherwise
		// every saved city is fetched, but only if the device is online.
		if (weatherCursor != null && weatherCursor.moveToFirst()) {
			showCityList();

		} else {
			WeatherUtils helper = new WeatherUtils();
			if (helper.isNetworkAvailable(getActivity())) {
				progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.Please_Wait));
				loadCityNames();

			} else
				Toast.makeText(getActivity(), getString(R.string.Check_Internet_msg), Toast.LENGTH_SHORT).show();
		}
		if (weatherCursor != null)
			weatherCursor.close();

		addButton.setOnClickListener(new AddCityClickListener(this));
		refreshButton.setOnClickListener(new RefreshClickListener(this));

		return view;
	}

	/**
	 * A null input is ignored. After a successful insert, stored weather is cleared and all saved
	 * cities are fetched again, not only the new one; a false from insertCity only shows a toast.
	 */
	@Override
	public void addCity(String input) {
		if (input != null){
			if (cityDatabase.insertCity(input)){
				progressDialog =
						ProgressDialog.show(getActivity(), "", getString(R.string.Please_Wait));
				cityDatabase.clearCityWeather();
				loadCityNames();
			} else
				Toast.makeText(getActivity(), getString(R.string.City_not_added), Toast.LENGTH_SHORT).show();

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		cityDatabase = new WeatherDatabase(getActivity());

	}


	public void showChangeCityDialog() {
		AddCityDialogFragment dialog = new AddCityDialogFragment();
		dialog.show(getFragmentManager(), "ChangeCityDialog");
		// This fragment is set as the dialog's target with request code 2; it implements
		// AddCityListener through addCity.
		dialog.setTargetFragment(this, 2);
	}


	public void loadCityNames() {
		cityCursor = cityDatabase.queryCities();
		if (cityCursor != null && cityCursor.moveToFirst()) {

			// The array is sized from the cursor count, so the do-while fills exactly one slot per
			// row.
			cityNames = new String[cityCursor.getCount()];

			int n = 0;
			do {
				cityNames[n++] = cityCursor.getString(cityCursor.getColumnIndex("city_name"));
			} while (cityCursor.moveToNext());
			cityCursor.close();

			// The indexes restart on each reload. With three names, request 0 runs with current 0
			// and next 1. Each finish loads cityNames[next] and increments both, so cities 1 and 2
			// follow. Once current is 2, which equals length minus 1, the list appears after 3000
			// ms.
			nextCityIndex = 1;
			currentCityIndex = 0;
			loadWeather(cityNames[0]);

		} else {
			if (cityCursor != null)
				cityCursor.close();
			Toast.makeText(getActivity(), getString(R.string.City_list_empty_msg), Toast.LENGTH_LONG).show();
			// No request follows on this branch, so the dialog the caller showed is closed here.
			progressDialog.dismiss();
		}
	}

	/**
	 * Every call builds a new adapter and a vertical layout manager from the stored weather list,
	 * replacing the previous ones.
	 */
	public void showCityList() {
		List<CurrentWeather> c = cityDatabase.getCityWeatherList();
		FamousCityAdapter adapter = new FamousCityAdapter(getActivity(), c);
		adapter.notifyDataSetChanged();
		cityList.setAdapter(adapter);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		cityList.setLayoutManager(layoutManager);
		cityList.setItemAnimator(new DefaultItemAnimator());
	}

}
