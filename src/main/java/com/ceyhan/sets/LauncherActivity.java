package com.ceyhan.sets;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

// Opened by a pinned shortcut: launches the app's activity through the root shell, then closes.
public class LauncherActivity extends Activity{
  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    try{
      helpers.StaticHelpers.launchComponent(getIntent().getStringExtra("appPackage"),getIntent().getStringExtra("appActivity"));
    }catch(Exception e){
      Log.e("LauncherActivity","Failed to launch activity",e);
    }
    finish();
  }
}
