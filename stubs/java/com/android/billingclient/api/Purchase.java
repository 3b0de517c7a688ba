package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

// Stand-in for the billing library's Purchase record: built from the original JSON and its signature.
public class Purchase{
  public final String a;
  public final String b;
  public final JSONObject c;
  public Purchase(String originalJson,String signature) throws JSONException{a=originalJson;b=signature;c=new JSONObject(originalJson);}
}
