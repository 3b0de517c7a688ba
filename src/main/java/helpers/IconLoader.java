package helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class IconLoader{
  // The activity's icon, else the app's, drawn into a bitmap; null when the package is unknown.
  public static Bitmap load(Context context,String activity,String packageName){
    PackageManager pm=context.getPackageManager();
    Drawable icon;
    try{
      icon=pm.getActivityIcon(new ComponentName(packageName,activity));
    }catch(PackageManager.NameNotFoundException e){
      try{icon=pm.getApplicationIcon(packageName);}catch(PackageManager.NameNotFoundException e2){return null;}
    }
    // A drawable without its own size, such as a colour, is drawn at one pixel.
    int width=Math.max(1,icon.getIntrinsicWidth()),height=Math.max(1,icon.getIntrinsicHeight());
    Bitmap bitmap=Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
    icon.setBounds(0,0,width,height);
    icon.draw(new Canvas(bitmap));
    return bitmap;
  }
}
