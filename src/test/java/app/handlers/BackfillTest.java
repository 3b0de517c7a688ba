/*
 * Runs backfill passes against in-memory stores: three messages, one user, a patch overlay on
 * stored m2 and a plain change on m9, which has no stored document. Both groups start at the
 * earliest offset, messages registered first. Each pass goes through MultiCallback's get, whose
 * count the tests assert, together with the entries and offsets it leaves behind.
 */
package app.handlers;

import static org.junit.Assert.*;

import java.util.Map;
import model.*;
import mutation.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackfillTest{
  IndexStore index=new IndexStore();
  RemoteDocumentStore remote=new RemoteDocumentStore();
  OverlayStore overlays=new OverlayStore();
  StoreHolder holder=new StoreHolder(new LocalStore(index,new documents.DocumentsView(remote,overlays)));
  /**
   * Read time 0 precedes every stored document's time, so the first pass reads each group from its
   * start.
   */
  ScanOffset start=new ScanOffset(ReadVersion.EARLIEST,new DocumentId(""),-1);
  DocumentId m2=new DocumentId("rooms/r/messages/m2"),m9=new DocumentId("rooms/r/messages/m9");

  /**
   * Each stored document has the field a=1 and the read time given.
   */
  void store(String path,long time){remote.documents.put(new DocumentId(path),new StoredDocument(new DocumentId(path),new ReadVersion(time),Map.of("a",1)));}

  /**
   * The same holder serves as index and document source, with the given entry budget.
   */
  int backfill(int max){return (Integer) new MultiCallback(new Backfiller(holder,holder,max),0).get();}

  @Before
  public void fill(){
    store("rooms/r/messages/m1",1);
    store("rooms/r/messages/m2",2);
    store("rooms/r/messages/m3",3);
    store("users/u1",1);
    overlays.overlays.put(m2,new OverlayEntry(5,new PatchChange(m2,Map.of("b",2))));
    overlays.overlays.put(m9,new OverlayEntry(6,new Change(m9,Map.of("x",1))));
    // messages is registered first, so nextCollectionGroup picks it before users.
    index.updateCollectionGroup("messages",start);
    index.updateCollectionGroup("users",start);
  }

  @Test
  public void indexesEachGroupOnceWithOverlaysApplied(){
    // 5 counts m1, m2, m3, u1 and m9, which comes only from its overlay; a budget of 10 covers
    // both groups.
    assertEquals(5,backfill(10));
    // The patch merges b=2 into m2's stored a=1.
    assertEquals(Map.of("a",1,"b",2),index.entries.get(m2).fields);
    // m9 is not stored, so its change sets the fields on a placeholder.
    assertEquals(Map.of("x",1),index.entries.get(m9).fields);
    // The messages offset ends at the last document read, m3 at time 3, with the largest overlay
    // batch, 6.
    assertEquals(3,index.minOffset("messages").readTime.time);
    assertEquals(6,index.minOffset("messages").largestBatchId);
    // users was advanced in the same pass, to its only document.
    assertEquals("users/u1",index.minOffset("users").documentKey.path);
  }

  @Test
  public void budgetIsSharedAndOffsetsOnlyMoveForward(){
    // The documents use the whole budget: no overlays, and the second group waits.
    assertEquals(3,backfill(3));
    // The overlays with batches 5 and 6 were not reached, so m9 is absent and the batch id stays
    // -1.
    assertFalse(index.entries.containsKey(m9));
    // messages went to the back when its offset was updated, so users is next.
    assertEquals("users",index.nextCollectionGroup());
    assertEquals(-1,index.minOffset("messages").largestBatchId);
    // Overlays of documents not read: a patch gets the stored document, a change a placeholder.
    assertEquals(3,backfill(3));
    // The second pass again counts 3, and now m2 carries its patch.
    assertEquals(Map.of("a",1,"b",2),index.entries.get(m2).fields);
    // m9 has no stored document, so it keeps the placeholder's earliest read time.
    assertEquals(ReadVersion.EARLIEST,index.entries.get(m9).readTime);
    ScanOffset offset=index.minOffset("messages");
    // The key stays at m3 from the first pass while the batch id moves up to 6.
    assertEquals("rooms/r/messages/m3",offset.documentKey.path);
    assertEquals(6,offset.largestBatchId);
    // Nothing lies past either offset, so a third pass indexes nothing.
    assertEquals(0,backfill(3));
    // An empty pass leaves the batch id at 6 rather than resetting it.
    assertEquals(6,index.minOffset("messages").largestBatchId);
  }
}
