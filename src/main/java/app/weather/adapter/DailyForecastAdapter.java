/*
 * Adapter for a RecyclerView of daily forecasts. onCreateViewHolder inflates one row and looks up
 * its views once. onBindViewHolder passes the day at each position to the holder's bind, which
 * fills the date, the low and high temperatures in the saved unit, and a looping animation.
 */
package app.weather.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.weather.DailyWeather;

import com.airbnb.lottie.LottieAnimationView;
import com.evdarel.hawa.R;

import java.util.List;

public class DailyForecastAdapter extends RecyclerView.Adapter<DailyForecastAdapter.DailyForecastViewHolder> {

	private LayoutInflater inflater;
	/**
	 * Kept by reference and must not be null, since getItemCount reads its size.
	 */
	private List<DailyWeather> days;
	public Context context;

	public DailyForecastAdapter(Context c, List<DailyWeather> days) {
		inflater = LayoutInflater.from(c);
		this.days = days;
		context = c;
	}

	@Override
	public int getItemCount() {
		return days.size();
	}

	@Override
	public void onBindViewHolder(DailyForecastViewHolder viewHolder, int i) {
		DailyWeather day = days.get(i);
		viewHolder.bind(day, i);
	}

	@Override
	public DailyForecastViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		View view = inflater.inflate(R.layout.list_fragment_row, viewGroup, false);

		return new DailyForecastViewHolder(view);
	}

	class DailyForecastViewHolder extends RecyclerView.ViewHolder {
		private TextView tempView, nameView;
		private LottieAnimationView iconView;
		private int position;
		private DailyWeather day;
		private CardView cardView;

		public DailyForecastViewHolder(View itemView) {
			super(itemView);
			tempView = (TextView) itemView.findViewById(R.id.time_tv_daily_temp);
			nameView = (TextView) itemView.findViewById(R.id.daily_tv_name);
			iconView = (LottieAnimationView) itemView.findViewById(R.id.time_daily_img);

			cardView = (CardView) itemView.findViewById(R.id.list_card_view);


		}

		public void bind(DailyWeather day, int position) {
			nameView.setText(day.getDate());
			// The unit is read from shared preferences on every bind; only the exact value Celsius
			// gives Celsius, and any other value, including the default Null, gives Fahrenheit.
			if (context.getSharedPreferences("sett_sharedprefs", context.MODE_PRIVATE).getString("unit", "Null").equals("Celsius")) {

				// Low comes first and high second, in both units.
				tempView.setText(day.getTempLow() + "°C   " + day.getTempHigh() + "°C");


			} else {
				// Converts Celsius to Fahrenheit, rounded to the nearest whole number with
				// Math.rint before the cast; e.g. 21 becomes 21 × 1.8 + 32 = 69.8, shown as 70.
				int maxTemp = (int) Math.rint((double) day.getTempHigh() * 1.8 + 32);
				int minTemp = (int) Math.rint((double) day.getTempLow() * 1.8 + 32);
				tempView.setText(minTemp + "°F   " + maxTemp + "°F");

			}

			// The summary string is passed as the Lottie animation name.
			iconView.setAnimation(day.getSummary());
			iconView.playAnimation();
			iconView.loop(true);

			this.position = position;
			this.day = day;
		}

	}
}
