package network;

import android.os.Handler;
import android.os.Looper;

// Passes a background task's result to the UI's reply, on the main thread.
public class NetworkResultCallback{
  final bridge.ResultReply reply;
  public NetworkResultCallback(bridge.ResultReply reply){this.reply=reply;}
  public void onResult(String result){new Handler(Looper.getMainLooper()).post(()->reply.success(result));}
}
