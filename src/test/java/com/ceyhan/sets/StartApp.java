package com.ceyhan.sets;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Starts the app under Robolectric and sends it the method call named by -Dcall, with the string
// arguments of -Dargs (key=value,key=value), then prints the reply.
@RunWith(RobolectricTestRunner.class)
public class StartApp{
  @Test
  public void start() throws Exception{
    Reply.start();
    Map arguments=new HashMap();
    for(String pair:System.getProperty("args","").split(",")){
      if(pair.contains("="))arguments.put(pair.substring(0,pair.indexOf('=')),pair.substring(pair.indexOf('=')+1));
    }
    Reply reply=Reply.call(System.getProperty("call","getStorageInfo"),arguments);
    System.out.println(reply.notImplemented?"reply: notImplemented":"reply: "+reply.value);
  }
}
