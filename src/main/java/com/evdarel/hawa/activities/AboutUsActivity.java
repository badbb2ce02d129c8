/*
 * Shows the about screen. It applies the saved language before inflating the layout. It also sets
 * up a toolbar with an up arrow and, on newer platforms, tints the status bar.
 */
package com.evdarel.hawa.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evdarel.hawa.R;
import com.evdarel.hawa.utils.LocaleHelper;
import com.evdarel.hawa.utils.MyApplication;

public class AboutUsActivity extends AppCompatActivity {

    private MyApplication application;

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the context through LocaleHelper only from API 25 on. Older versions get the base
        // context unchanged.
        super.attachBaseContext(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ? LocaleHelper.wrapContext(base) : base);
    }

    @Override
    public boolean onSupportNavigateUp(){
        // The toolbar's up arrow behaves exactly like the system back button, so this activity
        // simply finishes.
        onBackPressed();
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         application = MyApplication.getInstance();
         // Runs before setContentView, so any language change it makes is in place when the layout
         // is inflated.
         application.applySavedLanguage();

        setContentView(R.layout.activity_about_us);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setTitleTextColor(Color.rgb(33,55,89));

        // Elevation and the status bar colour are applied only on API 21 and above, where those
        // window and view calls exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            toolbar.setElevation(4);

            Window window = getWindow();

            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(Color.parseColor("#00574B"));
        }


        TextView tv = findViewById(R.id.textView4);
        tv.setOnClickListener(new AboutClickListener(this));


    }
}
