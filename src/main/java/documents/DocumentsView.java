package documents;

import java.util.Map;
import java.util.Set;

// The stored documents seen through their overlays.
public final class DocumentsView{
  public final app.handlers.RemoteDocumentStore remoteDocuments;
  public final app.handlers.OverlayStore overlays;
  public DocumentsView(app.handlers.RemoteDocumentStore remoteDocuments,app.handlers.OverlayStore overlays){this.remoteDocuments=remoteDocuments;this.overlays=overlays;}
  // Adds the stored overlay of each key that has none in the map.
  public void populateOverlays(Map overlayMap,Set keys){
    for(Object key:keys){
      mutation.OverlayEntry overlay=overlays.overlays.get(key);
      if(overlay!=null&&!overlayMap.containsKey(key))overlayMap.put(key,overlay);
    }
  }
  // Each document with its overlay's change applied; keys whose existence changed need nothing more here.
  public collections.DocumentMap computeViews(Map<model.DocumentId,model.StoredDocument> docs,Map<model.DocumentId,mutation.OverlayEntry> overlayMap,Set existenceChanged){
    collections.DocumentMap views=new collections.DocumentMap();
    for(model.StoredDocument document:docs.values()){
      mutation.OverlayEntry overlay=overlayMap.get(document.key);
      views.documents.put(document.key,overlay==null?document:overlay.mutation.applyTo(document));
    }
    return views;
  }
}
