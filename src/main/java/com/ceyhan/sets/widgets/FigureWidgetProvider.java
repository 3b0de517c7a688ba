package com.ceyhan.sets.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;
import com.ceyhan.sets.R;

// A home-screen widget that shows one figure in percent, in the shared layout.
public abstract class FigureWidgetProvider extends AppWidgetProvider{
  abstract long percent(Context context);
  @Override
  public void onUpdate(Context context,AppWidgetManager appWidgetManager,int[] appWidgetIds){
    RemoteViews views=new RemoteViews(context.getPackageName(),R.layout.widget);
    views.setTextViewText(R.id.figure,percent(context)+"%");
    appWidgetManager.updateAppWidget(appWidgetIds,views);
  }
}
