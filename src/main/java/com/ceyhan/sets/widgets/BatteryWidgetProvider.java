/*
 * Shows the battery capacity property, which BatteryManager reports as a level from 0 to 100.
 */
package com.ceyhan.sets.widgets;

import android.content.Context;
import android.os.BatteryManager;

// Battery level, in percent.
public class BatteryWidgetProvider extends FigureWidgetProvider{
  @Override
  long percent(Context context){
    return context.getSystemService(BatteryManager.class).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
  }
}
