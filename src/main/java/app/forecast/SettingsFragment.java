/*
 * Lets the user choose the temperature unit and the language, both stored in the
 * "sett_sharedprefs" file that HomeFragment and LocaleHelper read. onCreateView checks the buttons
 * from the stored values before attaching the listener, so those first checks neither write back
 * nor recreate the activity. A language choice stores the name, sets it in MyApplication and
 * recreates the activity so that resources load again in that language.
 */
package app.forecast;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.evdarel.hawa.R;
import com.evdarel.hawa.utils.MyApplication;

/**
 * Unit ("unit": "Celsius" or "Fahrenheit") and language ("lang": one of MyApplication's names),
 * kept in "sett_sharedprefs".
 */
public class SettingsFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

	private SharedPreferences settings;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings, container, false);
		ForecastFragment.hideHomeItems(this, R.string.Settings);
		settings = getActivity().getSharedPreferences("sett_sharedprefs", Context.MODE_PRIVATE);

		RadioGroup unitGroup = view.findViewById(R.id.rg_unit);
		// An unset unit reads as "Null", so Fahrenheit is checked, which matches HomeFragment's
		// fallback.
		unitGroup.check(settings.getString("unit", "Null").equals("Celsius") ? R.id.rb_celsius : R.id.rb_fahrenheit);
		unitGroup.setOnCheckedChangeListener(this);

		// An unset language defaults to English, and any stored name that is not Dari or Pashto
		// also checks English.
		String language = settings.getString("lang", MyApplication.englishLanguage);
		RadioGroup languageGroup = view.findViewById(R.id.rg_language);
		languageGroup.check(language.equals(MyApplication.dariLanguage) ? R.id.rb_dari
				: language.equals(MyApplication.pashtoLanguage) ? R.id.rb_pashto : R.id.rb_english);
		languageGroup.setOnCheckedChangeListener(this);
		return view;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both groups share this listener. Their button ids differ, so the switch alone tells a
		// unit choice from a language choice.
		switch (checkedId) {
			case R.id.rb_celsius:
				// commit writes at once. The home tab reads the unit the next time it shows
				// weather.
				settings.edit().putString("unit", "Celsius").commit();
				break;
			case R.id.rb_fahrenheit:
				settings.edit().putString("unit", "Fahrenheit").commit();
				break;
			case R.id.rb_dari:
				changeLanguage(MyApplication.dariLanguage);
				break;
			case R.id.rb_pashto:
				changeLanguage(MyApplication.pashtoLanguage);
				break;
			case R.id.rb_english:
				changeLanguage(MyApplication.englishLanguage);
				break;
		}
	}

	private void changeLanguage(String language) {
		settings.edit().putString("lang", language).commit();
		MyApplication.getInstance().setLanguage(language);
		// The activity is rebuilt together with this fragment, whose new checks run before the
		// listeners are attached again, so the choice does not trigger another recreate.
		getActivity().recreate();
	}
}
