/*
 * Holds stored documents by key and answers two reads: a paged scan of one collection group in
 * ScanOffset order, and a single fetch that returns a placeholder instead of null.
 */
package app.handlers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// The stored documents by key.
public final class RemoteDocumentStore{
  public final Map<model.DocumentId,model.StoredDocument> documents=new HashMap<>();
  // The collection group's documents past the offset, in offset order, at most limit.
  public Map<model.DocumentId,model.StoredDocument> getAll(String collectionGroup,model.ScanOffset offset,int limit){
    List<model.StoredDocument> found=new ArrayList<>();
    for(model.StoredDocument document:documents.values()){
      // A document's own offset has batch id -1, so a document whose read time and key equal the
      // given offset counts as past it only when that offset's batch id is below -1; an offset of
      // time 3, key m3, batch -1 or more excludes m3 itself.
      if(document.key.collectionGroup().equals(collectionGroup)&&model.ScanOffset.fromDocument(document).compare(offset)>0)found.add(document);
    }
    // Documents with equal read times are ordered by key path.
    found.sort((a,b)->model.ScanOffset.fromDocument(a).compare(model.ScanOffset.fromDocument(b)));
    Map<model.DocumentId,model.StoredDocument> result=new LinkedHashMap<>();
    for(model.StoredDocument document:found.subList(0,Math.min(limit,found.size())))result.put(document.key,document);
    return result;
  }
  public model.StoredDocument fetch(model.DocumentId key){
    model.StoredDocument document=documents.get(key);
    // A missing key yields a document with no fields and the earliest read time.
    return document!=null?document:model.StoredDocument.invalid(key);
  }
}
