package app.handlers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// The latest overlay of each document key.
public final class OverlayStore{
  public final Map<model.DocumentId,mutation.OverlayEntry> overlays=new HashMap<>();
  // The collection group's overlays with a batch id above sinceBatchId, in batch order, at most count.
  public Map<model.DocumentId,mutation.OverlayEntry> getOverlays(int sinceBatchId,int count,String collectionGroup){
    List<mutation.OverlayEntry> found=new ArrayList<>();
    for(mutation.OverlayEntry overlay:overlays.values()){
      if(overlay.batchId>sinceBatchId&&overlay.mutation.key.collectionGroup().equals(collectionGroup))found.add(overlay);
    }
    found.sort((a,b)->Integer.compare(a.batchId,b.batchId));
    Map<model.DocumentId,mutation.OverlayEntry> result=new LinkedHashMap<>();
    for(mutation.OverlayEntry overlay:found.subList(0,Math.min(count,found.size())))result.put(overlay.mutation.key,overlay);
    return result;
  }
}
