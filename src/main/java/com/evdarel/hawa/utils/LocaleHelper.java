package com.evdarel.hawa.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context configured with the language saved under "lang" in "sett_sharedprefs", mapped
 * as MyApplication maps it; any other value keeps the default Locale.
 */
public class LocaleHelper {

	public static Context wrapContext(Context context) {
		return applyLocale(context);
	}

	public static Context applyLocale(Context context) {
		String language = context.getSharedPreferences("sett_sharedprefs", Context.MODE_PRIVATE).getString("lang", "Null");
		Locale locale = Locale.getDefault();
		if (language.equalsIgnoreCase(MyApplication.dariLanguage)) {
			locale = new Locale("fa", "af");
		} else if (language.equalsIgnoreCase(MyApplication.englishLanguage)) {
			locale = Locale.ENGLISH;
		} else if (language.equals(MyApplication.pashtoLanguage)) {
			locale = new Locale("ps", "af");
		}
		Configuration config = new Configuration(context.getResources().getConfiguration());
		config.setLocale(locale);
		config.setLayoutDirection(locale);
		return context.createConfigurationContext(config);
	}
}
