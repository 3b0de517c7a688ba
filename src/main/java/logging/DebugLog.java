package logging;

import android.util.Log;

public final class DebugLog{
  // Level 1 is debug; higher levels map to Android's higher priorities.
  public static void write(int level,String tag,String format,Object... args){
    Log.println(Log.DEBUG+level-1,tag,String.format(format,args));
  }
}
