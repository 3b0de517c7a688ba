/*
 * Iteration follows DocumentId order, which compares paths as strings, so rooms/r/messages/m10
 * comes before rooms/r/messages/m2.
 */
package collections;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

// Documents by key, in key order.
public final class DocumentMap implements Iterable<Map.Entry<model.DocumentId,model.StoredDocument>>{
  public final TreeMap<model.DocumentId,model.StoredDocument> documents=new TreeMap<>();
  @Override public Iterator<Map.Entry<model.DocumentId,model.StoredDocument>> iterator(){return documents.entrySet().iterator();}
  public int size(){return documents.size();}
}
