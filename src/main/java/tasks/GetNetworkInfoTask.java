/*
 * execute returns at once; the query runs on the shared pool and its JSON text, such as connected
 * true with type wifi, goes to the callback, which posts it to the UI's reply on the main thread.
 */
package tasks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

// Reads the active connection on the shared executor: whether one is connected and its type.
public final class GetNetworkInfoTask{
  final Context context;
  final network.NetworkResultCallback callback;
  public GetNetworkInfoTask(Context context,network.NetworkResultCallback callback){this.context=context;this.callback=callback;}
  public void execute(){
    BackgroundExecutor.executor.submit(()->{
      ConnectivityManager manager=context.getSystemService(ConnectivityManager.class);
      // With no active network the capabilities are null, which gives connected false and type
      // none.
      NetworkCapabilities caps=manager.getNetworkCapabilities(manager.getActiveNetwork());
      Map info=new HashMap();
      info.put("connected",caps!=null);
      // Transports are tested in the order wifi, cellular, ethernet; a connection with none of
      // these reports type none while connected is true.
      info.put("type",caps==null?"none":caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)?"wifi":caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)?"cellular":caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)?"ethernet":"none");
      callback.onResult(new JSONObject(info).toString());
    });
  }
}
