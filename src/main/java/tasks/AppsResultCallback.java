package tasks;

// Passes the apps list to the UI's reply the same way, on the main thread.
public final class AppsResultCallback extends network.NetworkResultCallback{
  public AppsResultCallback(bridge.ResultReply reply){super(reply);}
}
