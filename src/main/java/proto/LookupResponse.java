package proto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// A lookup's wire reply, as JSON: {"readTime": millis, "documents": [{"key": path, "fields": {...}}]}.
public final class LookupResponse{
  final JSONObject json;
  final JSONArray documents;
  public LookupResponse(String wire) throws JSONException{json=new JSONObject(wire);documents=json.getJSONArray("documents");}
  public long getReadTime(){return json.optLong("readTime");}
  public int getCount(){return documents.length();}
  public JSONObject getItem(int i){return documents.optJSONObject(i);}
}
