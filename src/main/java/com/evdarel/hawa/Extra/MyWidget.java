package com.evdarel.hawa.Extra;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evdarel.hawa.R;
import com.evdarel.hawa.activities.MainActivity;

/**
 * Home screen widget whose only behaviour is to open MainActivity when tapped.
 */
public class MyWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Perform this loop procedure for each Widget that belongs to this
        // provider
        for (int i = 0; i < appWidgetIds.length; i++) {
            int appWidgetId = appWidgetIds[i];

            // Get the layout for the App Widget and attach an on-click listener
            // to the widget layout
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget);

            // Each tap opens MainActivity through this explicit intent.
            Intent intent = new Intent(context, MainActivity.class);

            // Every widget uses request code 0 with the same intent, so they all share one
            // PendingIntent.
            views.setOnClickPendingIntent(R.id.widget_layout, PendingIntent.getActivity(context,0,intent,0));

            // Tell the AppWidgetManager to perform an update on the current
            // app widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
