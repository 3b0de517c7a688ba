package flutter;

import java.util.Map;

// Stand-in for the Flutter engine that runs the app's UI (not part of this project): it keeps the
// method handler the activity registers and delivers the UI's method calls to it.
public final class FlutterEngine{
  public static channel.MethodHandler handler;
  public static void call(String method,Map arguments,bridge.ResultReply reply){
    handler.onMethodCall(new channel.MethodInvocation(method,arguments),reply);
  }
}
