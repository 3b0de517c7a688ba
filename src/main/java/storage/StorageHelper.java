/*
 * Reports the data partition's total and available bytes as JSON text, both read from one StatFs
 * of the data directory, the same source the storage widget uses.
 */
package storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public final class StorageHelper{
  // The data partition's total and available bytes, as JSON text.
  public static String storageInfo(Context context){
    StatFs stat=new StatFs(Environment.getDataDirectory().getPath());
    Map info=new HashMap();
    info.put("total",stat.getTotalBytes());
    info.put("available",stat.getAvailableBytes());
    return new JSONObject(info).toString();
  }
}
