/*
 * A Runnable that asks the package manager for every installed package with its activities and
 * keeps system packages, plus user ones when showUserApps is set. Each kept package becomes a map
 * of label, package name, system flag and activity list, and the whole JSON array goes to the
 * callback, which posts it to the UI's reply on the main thread.
 */
package tasks;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;

// Lists the installed apps as JSON text: system apps always, user apps only when showUserApps.
public final class SystemAppsTask implements Runnable{
  final Context context;
  final boolean showUserApps;
  final AppsResultCallback callback;
  public SystemAppsTask(Context context,boolean showUserApps,AppsResultCallback callback){this.context=context;this.showUserApps=showUserApps;this.callback=callback;}
  @Override public void run(){
    PackageManager pm=context.getPackageManager();
    List apps=new ArrayList();
    for(PackageInfo info:pm.getInstalledPackages(PackageManager.GET_ACTIVITIES)){
      boolean system=(info.applicationInfo.flags&ApplicationInfo.FLAG_SYSTEM)!=0;
      if(!system&&!showUserApps)continue;
      List activities=new ArrayList();
      // A package with no activities has a null array, so it gets an empty list.
      if(info.activities!=null){
        for(ActivityInfo activity:info.activities)activities.add(Map.of("name",activity.name,"exported",activity.exported));
      }
      Map app=new HashMap();
      // The label is loaded as text here so the JSON holds a string.
      app.put("label",info.applicationInfo.loadLabel(pm).toString());
      app.put("package",info.packageName);
      app.put("system",system);
      app.put("activities",activities);
      apps.add(app);
    }
    callback.onResult(new JSONArray(apps).toString());
  }
}
