/*
 * Turns parts of a lookup reply into model objects: a millisecond time into a ReadVersion, and a
 * JSON item into a StoredDocument with the read time passed in.
 */
package remote;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public final class ProtoDecoder{
  public model.ReadVersion decodeVersion(long time){return new model.ReadVersion(time);}
  public model.StoredDocument decodeDocument(JSONObject item,model.ReadVersion readTime){
    Map fields=new HashMap();
    JSONObject json=item.optJSONObject("fields");
    // An item with no fields object becomes a document with no fields.
    if(json!=null){
      for(Iterator<String> keys=json.keys();keys.hasNext();){String key=keys.next();fields.put(key,json.opt(key));}
    }
    return new model.StoredDocument(new model.DocumentId(item.optString("key")),readTime,fields);
  }
}
