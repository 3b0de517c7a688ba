package com.ceyhan.sets;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

// Hosts the Flutter UI and handles its method calls.
public class MainActivity extends Activity{
  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    flutter.FlutterEngine.handler=new app.handlers.MultiCallback(this,0);
  }
  // Asks the provider to refresh each of its widgets.
  public void updateWidgets(AppWidgetManager appWidgetManager,Class provider){
    int[] ids=appWidgetManager.getAppWidgetIds(new ComponentName(this,provider));
    Intent intent=new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(this,provider);
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,ids);
    sendBroadcast(intent);
  }
}
