/*
 * Shows used RAM from the activity manager; the long arithmetic multiplies before dividing, so 3
 * GB used of 8 GB gives 37.
 */
package com.ceyhan.sets.widgets;

import android.app.ActivityManager;
import android.content.Context;

// RAM used, in percent.
public class MemoryWidgetProvider extends FigureWidgetProvider{
  @Override
  long percent(Context context){
    ActivityManager.MemoryInfo info=new ActivityManager.MemoryInfo();
    context.getSystemService(ActivityManager.class).getMemoryInfo(info);
    return (info.totalMem-info.availMem)*100/info.totalMem;
  }
}
