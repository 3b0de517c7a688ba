package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

// Stand-in for the billing library's Purchase record: built from the original JSON and its signature.
public class Purchase{
  public final String originalJson;
  public final String signature;
  public final JSONObject json;
  public Purchase(String originalJson,String signature) throws JSONException{this.originalJson=originalJson;this.signature=signature;json=new JSONObject(originalJson);}
}
