/*
 * Adapter for the saved-city RecyclerView, one row per CurrentWeather. Each row shows the max and
 * min temperature in the saved unit, the description, city and country, and a looping animation
 * chosen by the icon string. Views are looked up once per holder and filled again on each bind.
 */
package app.weather.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.weather.CurrentWeather;

import com.airbnb.lottie.LottieAnimationView;
import com.evdarel.hawa.R;

import java.util.List;

public class FamousCityAdapter extends RecyclerView.Adapter<FamousCityAdapter.FamousCityViewHolder> {

	private LayoutInflater inflater;
	/**
	 * Kept by reference, so the adapter shows this list as passed; it must not be null, since
	 * getItemCount reads its size.
	 */
	private List<CurrentWeather> cities;
	public Context context;

	public FamousCityAdapter(Context c, List<CurrentWeather> cities) {
		inflater = LayoutInflater.from(c);
		this.cities = cities;
		context = c;
	}

	@Override
	public int getItemCount() {
		return cities.size();
	}

	@Override
	public void onBindViewHolder(FamousCityViewHolder viewHolder, int i) {
		CurrentWeather current = cities.get(i);
		viewHolder.bind(current, i);
	}

	@Override
	public FamousCityViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		View view = inflater.inflate(R.layout.famous_fragment_row, viewGroup, false);
		return new FamousCityViewHolder(view);
	}

	class FamousCityViewHolder extends RecyclerView.ViewHolder {
		private TextView conditionView, maxTempView, minTempView, cityNameView;
		private LottieAnimationView iconView;
		private int position;
		private CurrentWeather city;

		public FamousCityViewHolder(View itemView) {
			super(itemView);

			conditionView = (TextView) itemView.findViewById(R.id.f_tv_w_condition);
			maxTempView = (TextView) itemView.findViewById(R.id.f_tv_w_max_temp);
			minTempView = (TextView) itemView.findViewById(R.id.f_tv_w_min_temp);
			cityNameView = (TextView) itemView.findViewById(R.id.f_city_name);
			iconView = (LottieAnimationView) itemView.findViewById(R.id.f_img);

		}

		public void bind(CurrentWeather city, int position) {

			// The unit preference is read on every bind; any value but the exact string Celsius,
			// including the default Null, shows Fahrenheit.
			if (context.getSharedPreferences("sett_sharedprefs", context.MODE_PRIVATE).getString("unit", "Null").equals("Celsius")){
				maxTempView.setText(city.getTempMax() + "°");
				minTempView.setText("/" + city.getTempMin() + "°");
			} else {
				// Rounds C × 1.8 + 32 with Math.rint; e.g. a minimum of -10 gives -18 + 32 = 14
				// and a maximum of 25 gives 77.
				int maxTemp = (int) Math.rint((double) city.getTempMax() * 1.8 + 32);
				int minTemp = (int) Math.rint((double) city.getTempMin() * 1.8 + 32);
				maxTempView.setText(maxTemp + "°");
				minTempView.setText("/" + minTemp + "°");
			}
			conditionView.setText(city.getDescription());
			// The two parts are joined with a comma and a space, so a null part appears as the
			// text null.
			cityNameView.setText(city.getCity() + ", " + city.getCountry());
			// The icon string is the Lottie animation name; the animation then loops.
			iconView.setAnimation(city.getIcon());
			iconView.playAnimation();
			iconView.loop(true);

			this.position = position;
			this.city = city;

		}

	}

}
