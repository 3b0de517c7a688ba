/*
 * Shows used space on the data partition, truncated by the long division, so 45 GB used of 64 GB
 * gives 70.
 */
package com.ceyhan.sets.widgets;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

// Data partition used, in percent.
public class StorageWidgetProvider extends FigureWidgetProvider{
  @Override
  long percent(Context context){
    StatFs stat=new StatFs(Environment.getDataDirectory().getPath());
    return (stat.getTotalBytes()-stat.getAvailableBytes())*100/stat.getTotalBytes();
  }
}
