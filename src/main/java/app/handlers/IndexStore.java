/*
 * Keeps each collection group's scan offset and the indexed entries by key. Updating a group
 * re-inserts it at the back of the insertion order, so nextCollectionGroup returns the group
 * updated longest ago.
 */
package app.handlers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

// The collection groups to index with their offsets, least recently updated first, and the index entries.
public final class IndexStore{
  public final LinkedHashMap<String,model.ScanOffset> offsets=new LinkedHashMap<>();
  public final Map<model.DocumentId,model.StoredDocument> entries=new HashMap<>();
  /**
   * Returns null when no group has been registered.
   */
  public String nextCollectionGroup(){
    Iterator<String> groups=offsets.keySet().iterator();
    return groups.hasNext()?groups.next():null;
  }
  public model.ScanOffset minOffset(String collectionGroup){return offsets.get(collectionGroup);}
  public void updateIndexEntries(collections.DocumentMap documents){entries.putAll(documents.documents);}
  public void updateCollectionGroup(String collectionGroup,model.ScanOffset offset){
    // The remove is what moves the group to the end; a plain put on a key already in a
    // LinkedHashMap keeps its old position.
    offsets.remove(collectionGroup);
    offsets.put(collectionGroup,offset);
  }
}
