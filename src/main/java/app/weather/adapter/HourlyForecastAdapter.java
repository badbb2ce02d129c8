/*
 * Adapter for a RecyclerView of hourly forecasts. Each row shows one HourlyWeather's temperature
 * in the saved unit, its time text and a looping animation named by its icon. Row views are looked
 * up once in the holder, and onBindViewHolder passes the item at each position to bind.
 */
package app.weather.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.weather.HourlyWeather;

import com.airbnb.lottie.LottieAnimationView;
import com.evdarel.hawa.R;

import java.util.List;

public class HourlyForecastAdapter extends RecyclerView.Adapter<HourlyForecastAdapter.HourlyForecastViewHolder> {

    private LayoutInflater inflater;
    /**
     * Kept by reference and must not be null, since getItemCount reads its size.
     */
    private List<HourlyWeather> hours;
    public Context context;


    public HourlyForecastAdapter(Context c, List<HourlyWeather> hours) {
        inflater = LayoutInflater.from(c);
        this.hours = hours;
        context = c;
    }

    @Override
    public int getItemCount() {
        return hours.size();
    }

    @Override
    public void onBindViewHolder(HourlyForecastViewHolder viewHolder, int i) {
        HourlyWeather current = hours.get(i);
        viewHolder.bind(current, i);
    }

    @Override
    public HourlyForecastViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.time_fragment_row, viewGroup, false);
        HourlyForecastViewHolder viewHolder = new HourlyForecastViewHolder(view);

        CardView cardView = (CardView) view.findViewById(R.id.time_card_view);


        return viewHolder;
    }

    class HourlyForecastViewHolder extends RecyclerView.ViewHolder {
        private TextView tempView, timeView;
        private LottieAnimationView iconView;

        private int position;
        private HourlyWeather hour;


        public HourlyForecastViewHolder(View itemView) {
            super(itemView);
            tempView = (TextView) itemView.findViewById(R.id.time_tv_hour_temp);
            timeView = (TextView) itemView.findViewById(R.id.time_tv_hour);
            iconView = (LottieAnimationView) itemView.findViewById(R.id.time_img);


        }

        public void bind(HourlyWeather hour, int position) {

            // The unit is read from shared preferences on each bind. Only the exact value Celsius
            // shows the raw temperature with a C suffix; anything else, including the default
            // Null, is converted.
            if (context.getSharedPreferences("sett_sharedprefs", context.MODE_PRIVATE).getString("unit", "Null").equals("Celsius")) {

                tempView.setText(hour.getTemp() + "° C");

            } else {
                // Math.rint rounds to the nearest whole number, ties to even, before the int cast;
                // e.g. 30 gives 30 × 1.8 + 32 = 86.
                int temp = (int) Math.rint((double) hour.getTemp() * 1.8 + 32);
                tempView.setText(temp + "° F");

            }
            // The time is shown exactly as HourlyWeather formats it.
            timeView.setText(hour.getTime());
            // The icon string is the Lottie animation name; the animation loops.
            iconView.setAnimation(hour.getIcon());
            iconView.playAnimation();
            iconView.loop(true);


            this.position=position;
            this.hour=hour;
        }


    }

}
