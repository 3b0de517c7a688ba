/*
 * Drives the app's method handler under Robolectric: each call goes out by name with an argument
 * map through Reply, and the test checks the reply value, often a JSON string. Before each test a
 * MainActivity is built so that a handler is registered. Tests set shadow state (file-system
 * stats, installed packages, network, memory, battery, widgets) before a call. Afterwards they
 * read shadow records such as started activities, pinned shortcuts, logs and widget views.
 * setFigures and shortcut are helpers shared by several tests.
 */
package com.ceyhan.sets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Environment;
import android.widget.TextView;
import com.ceyhan.sets.widgets.BatteryWidgetProvider;
import com.ceyhan.sets.widgets.MemoryWidgetProvider;
import com.ceyhan.sets.widgets.StorageWidgetProvider;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class AppTest{
  Application app=RuntimeEnvironment.getApplication();

  /**
   * Setting up the activity before every test registers the handler that Reply.call reaches.
   */
  @Before
  public void start(){Reply.start();}

  @Test
  public void unknownMethodRepliesNotImplemented() throws Exception{
    // An unrecognised method name produces notImplemented rather than a value.
    assertTrue(Reply.call("noSuchMethod",Map.of()).notImplemented);
  }

  @Test
  public void storageInfoRepliesDataPartitionBytes() throws Exception{
    // Registers 100 total blocks, 50 free and 40 available for the data directory.
    ShadowStatFs.registerStats(Environment.getDataDirectory(),100,50,40);
    JSONObject info=new JSONObject((String) Reply.call("getStorageInfo",Map.of()).value);
    // total is 100 blocks × 4096 bytes = 409600, and available uses the 40 available blocks
    // (163840), not the 50 free ones.
    assertEquals(100L*4096,info.getLong("total"));
    assertEquals(40L*4096,info.getLong("available"));
  }

  @Test
  public void hwLevelRepliesPropertyOrEmpty() throws Exception{
    assertEquals("35",Reply.call("getHwLevel",Map.of("keyword","ro.build.version.sdk")).value);
    // An unknown property gives an empty string, not null or an error.
    assertEquals("",Reply.call("getHwLevel",Map.of("keyword","ro.no.such.property")).value);
  }

  @Test
  public void userAppsFlagFiltersAppsList() throws Exception{
    PackageInfo system=new PackageInfo();
    system.packageName="com.android.settings";
    system.applicationInfo=new ApplicationInfo();
    system.applicationInfo.packageName=system.packageName;
    // Marks the installed package as a system app, so it survives the user-apps filter.
    system.applicationInfo.flags=ApplicationInfo.FLAG_SYSTEM;
    shadowOf(app.getPackageManager()).installPackage(system);

    // The setter replies true and stores the flag as show_user_apps in app_settings.
    assertEquals(true,Reply.call("setShowUserAppsFlag",Map.of("value",false)).value);
    assertFalse(app.getSharedPreferences("app_settings",Context.MODE_PRIVATE).getBoolean("show_user_apps",true));
    JSONArray apps=new JSONArray((String) Reply.call("getSystemAppsInfo",Map.of()).value);
    // With the flag false, only system packages are listed, so just the settings package appears.
    assertEquals(1,apps.length());
    assertEquals("com.android.settings",apps.getJSONObject(0).getString("package"));
    assertTrue(apps.getJSONObject(0).getBoolean("system"));

    Reply.call("setShowUserAppsFlag",Map.of("value",true));
    apps=new JSONArray((String) Reply.call("getSystemAppsInfo",Map.of()).value);
    // With the flag true, the app's own package joins the list, giving 2.
    assertEquals(2,apps.length());
    // The app's entry is picked whichever position it holds, and its second activity is expected
    // to be LauncherActivity, listed as not exported.
    JSONObject launcher=apps.getJSONObject(apps.getJSONObject(0).getString("package").equals("com.ceyhan.sets")?0:1).getJSONArray("activities").getJSONObject(1);
    assertEquals("com.ceyhan.sets.LauncherActivity",launcher.getString("name"));
    assertFalse(launcher.getBoolean("exported"));
  }

  @Test
  public void networkInfoRepliesConnectionType() throws Exception{
    ConnectivityManager manager=app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities caps=ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    // Gives the active network a Wi-Fi transport, which the reply reports as connected with type
    // "wifi".
    shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(),caps);
    JSONObject info=new JSONObject((String) Reply.call("getNetworkInfo",Map.of()).value);
    assertTrue(info.getBoolean("connected"));
    assertEquals("wifi",info.getString("type"));
  }

  @Test
  public void launchActivityDirectlyOrThroughRootShell() throws Exception{
    // arg1 "true" starts the activity directly through the context, so the shadow records the
    // started component.
    assertEquals(true,Reply.call("launchAndroidActivity",Map.of("arg1","true","arg2","com.x","arg3","com.x.Main")).value);
    assertEquals("com.x.Main",shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    // arg1 "false" launches through the root shell, which accepts a class name relative to the
    // package such as ".Main".
    assertEquals(true,Reply.call("launchAndroidActivity",Map.of("arg1","false","arg2","com.x","arg3",".Main")).value);
    // The root shell refuses a malformed component.
    assertEquals(false,Reply.call("launchAndroidActivity",Map.of("arg1","false","arg2","com.x","arg3","no such")).value);
    // An arg1 that is neither "true" nor "false" is refused.
    assertEquals(false,Reply.call("launchAndroidActivity",Map.of("arg1","yes","arg2","com.x","arg3","com.x.Main")).value);
    // The direct start on the first call was already consumed, so null shows that none of the
    // later calls started an activity through the context.
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  /**
   * Sends label "Sets", the given package, MainActivity as both arg3 and arg4, and arg5 as the
   * exported flag.
   */
  Reply shortcut(String packageName,String exported) throws Exception{
    return Reply.call("createShortcut",Map.of("arg1","Sets","arg2",packageName,"arg3","com.ceyhan.sets.MainActivity","arg4","com.ceyhan.sets.MainActivity","arg5",exported));
  }

  @Test
  public void createShortcutPinsDirectOrLauncherShortcut() throws Exception{
    assertEquals(true,shortcut("com.ceyhan.sets","true").value);
    assertEquals(true,shortcut("com.ceyhan.sets","false").value);
    List<ShortcutInfo> pinned=app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
    // Both accepted calls pin a shortcut, one per exported value.
    assertEquals(2,pinned.size());
    Intent direct=pinned.get(0).getIntent(),launcher=pinned.get(1).getIntent();
    // Pinned order is not relied on, so the two intents are swapped when the first one targets
    // LauncherActivity.
    if(direct.getComponent().getClassName().endsWith("LauncherActivity")){Intent t=direct;direct=launcher;launcher=t;}
    assertEquals("com.ceyhan.sets.MainActivity",direct.getComponent().getClassName());
    assertEquals(LauncherActivity.class.getName(),launcher.getComponent().getClassName());
    // The non-exported shortcut opens LauncherActivity and carries the real target as the
    // appActivity extra.
    assertEquals("com.ceyhan.sets.MainActivity",launcher.getStringExtra("appActivity"));
    // An unknown package is refused, and so is an exported value that is not "true" or "false".
    assertEquals(false,shortcut("com.unknown","true").value);
    assertEquals(false,shortcut("com.ceyhan.sets","maybe").value);
    // The count stays at 2, so refused calls pin nothing.
    assertEquals(2,app.getSystemService(ShortcutManager.class).getPinnedShortcuts().size());
  }

  @Test
  public void launcherActivityLaunchesThroughRootShellAndFinishes(){
    Intent intent=new Intent(app,LauncherActivity.class).putExtra("appPackage","com.x").putExtra("appActivity",".Main");
    // The activity finishes right after create, whether or not the launch succeeds.
    assertTrue(Robolectric.buildActivity(LauncherActivity.class,intent).create().get().isFinishing());
    assertTrue(ShadowLog.getLogsForTag("LauncherActivity").isEmpty());
    intent.putExtra("appActivity","no such");
    assertTrue(Robolectric.buildActivity(LauncherActivity.class,intent).create().get().isFinishing());
    // Only the malformed component leaves a log line under the LauncherActivity tag, exactly one.
    assertEquals(1,ShadowLog.getLogsForTag("LauncherActivity").size());
  }

  @Test
  public void openAppDetailStartsDetailsScreen() throws Exception{
    assertEquals(true,Reply.call("openAppDetail",Map.of("keyword","com.x")).value);
    Intent started=shadowOf(app).getNextStartedActivity();
    assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS",started.getAction());
    // The details screen is opened for the package through a "package:" URI.
    assertEquals("package:com.x",started.getDataString());
  }

  /**
   * Each argument is a used percentage: memory 10 gives availMem 1000 - 100 = 900 of 1000, storage
   * 30 leaves 70 of 100 blocks free, and battery is the capacity itself.
   */
  void setFigures(long memoryUsed,int battery,int storageUsed){
    ActivityManager.MemoryInfo memory=new ActivityManager.MemoryInfo();
    memory.totalMem=1000;
    memory.availMem=1000-memoryUsed*10;
    shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
    shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY,battery);
    ShadowStatFs.registerStats(Environment.getDataDirectory(),100,100-storageUsed,100-storageUsed);
  }

  @Test
  public void updateWidgetsThemeRefreshesEachWidget() throws Exception{
    setFigures(10,20,30);
    ShadowAppWidgetManager widgets=shadowOf(AppWidgetManager.getInstance(app));
    // Creates one widget per provider, all with the same layout, in memory, battery and storage
    // order.
    int[] ids={widgets.createWidgets(MemoryWidgetProvider.class,R.layout.widget,1)[0],
      widgets.createWidgets(BatteryWidgetProvider.class,R.layout.widget,1)[0],
      widgets.createWidgets(StorageWidgetProvider.class,R.layout.widget,1)[0]};
    // Index i expects (i+1)*10%: memory 10%, battery 20%, storage 30%.
    for(int i=0;i<3;i++)assertEquals((i+1)*10+"%",((TextView) widgets.getViewFor(ids[i])).getText().toString());
    // Robolectric hands each provider's refresh to all three receivers, so the new figures are alike.
    setFigures(50,50,50);
    // The reply comes back true before the refresh has been drawn.
    assertEquals(true,Reply.call("updateWidgetsTheme",Map.of()).value);
    // Idling the main looper delivers the queued widget updates before the views are read.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    for(int id:ids)assertEquals("50%",((TextView) widgets.getViewFor(id)).getText().toString());
  }
}
