package com.ceyhan.sets;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.Map;
import org.robolectric.Robolectric;

// A method call sent as the UI sends it, through the engine stand-in to the handler MainActivity registers.
public class Reply implements bridge.ResultReply{
  public Object value;
  public boolean replied,notImplemented;
  public void success(Object result){value=result;replied=true;}
  public void notImplemented(){notImplemented=replied=true;}

  public static MainActivity start(){return Robolectric.buildActivity(MainActivity.class).setup().get();}

  // Replies that come from a background task arrive once the main looper runs them.
  public static Reply call(String method,Map arguments) throws InterruptedException{
    Reply reply=new Reply();
    flutter.FlutterEngine.call(method,arguments,reply);
    for(int i=0;i<500&&!reply.replied;i++){
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return reply;
  }
}
