/*
 * Exercises MultiCallback with one kind of target per test and checks its behaviour through plain
 * JUnit: creating instances, passing a success value on, running continuations, and decoding a
 * lookup response. Each case builds a MultiCallback from a target and a number, then checks the
 * result, any thrown exception, or the change left on the target. The nested classes supply
 * constructors that count, throw, or are private.
 */
package app.handlers;

import static org.junit.Assert.*;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;

public class CallsTest{
  /**
   * Its constructor raises calls from 0 to 1, so calls shows whether a constructor actually ran.
   */
  public static class Made{
    public int calls;
    public Made(){calls++;}
  }
  public static class Failing{
    public Failing(){throw new IllegalStateException("refused");}
  }
  static class Hidden{
    private Hidden(){}
  }

  @Test
  public void instantiateCallsConstructorOrAllocates() throws Exception{
    // Given a Constructor, instantiate runs it, so calls is 1.
    assertEquals(1,((Made) new MultiCallback(Made.class.getConstructor(),22).instantiate()).calls);
    // Given a bare Class, the instance comes back with calls still 0, which shows that no
    // constructor ran.
    assertEquals(0,((Made) new MultiCallback(Made.class,0).instantiate()).calls);
    // A throwing constructor surfaces as a RuntimeException whose cause is the original exception
    // and whose message names the constructor.
    RuntimeException thrown=assertThrows(RuntimeException.class,()->new MultiCallback(Failing.class.getConstructor(),22).instantiate());
    assertEquals("refused",thrown.getCause().getMessage());
    assertTrue(thrown.getMessage().contains("CallsTest$Failing()"));
    // A private constructor reached through getDeclaredConstructor fails with an
    // IllegalAccessException message instead of being run.
    thrown=assertThrows(RuntimeException.class,()->new MultiCallback(Hidden.class.getDeclaredConstructor(),22).instantiate());
    assertTrue(thrown.getMessage().startsWith("Unexpected IllegalAccessException"));
    // java.lang.Class cannot be allocated, so the failure message names the class.
    thrown=assertThrows(RuntimeException.class,()->new MultiCallback(Class.class,0).instantiate());
    assertTrue(thrown.getMessage().startsWith("Unable to create instance of class java.lang.Class."));
  }

  @Test
  public void successGoesToHandlerOrFunction(){
    List<Object> results=new ArrayList<>();
    // Handler and function targets each get the onSuccess value, in call order.
    new MultiCallback((credentials.CredentialResultHandler) results::add,13).onSuccess("signed in");
    new MultiCallback((credentials.ResultFunction) results::add,0).onSuccess("done");
    assertEquals(List.of("signed in","done"),results);
  }

  @Test
  public void continuationsRunTheirTarget() throws Exception{
    List<Object> ran=new ArrayList<>();
    // A Runnable continuation runs once, and then returns an already successful task with a null
    // result.
    Task done=(Task) new MultiCallback((Runnable) ()->ran.add("run"),21).then(null);
    assertTrue(done.isSuccessful());
    assertNull(done.getResult());
    Task given=Tasks.forResult("x");
    // A TaskCall's task is returned as the same instance, not wrapped.
    assertSame(given,new MultiCallback((calls.TaskCall) ()->given,20).then(null));
    CountDownLatch latch=new CountDownLatch(1);
    // A CountDownLatch target is counted down once, from 1 to 0.
    new MultiCallback(latch,18).then(null);
    assertEquals(0,latch.getCount());
    assertEquals(List.of("run"),ran);
  }

  @Test
  public void lookupDecodesDocumentsOrRethrows() throws Exception{
    client.RemoteClient remoteClient=new client.RemoteClient("token");
    MultiCallback lookup=new MultiCallback(new client.LookupRequest(new remote.ProtoDecoder(),new client.ClientComponent(remoteClient)),0);
    // The top-level readTime 9 reaches every decoded document, so r2, which has no fields, still
    // reads 9.
    List<model.StoredDocument> found=(List) lookup.then(Tasks.forResult(new proto.LookupResponse(
      "{\"readTime\":9,\"documents\":[{\"key\":\"rooms/r1\",\"fields\":{\"n\":1}},{\"key\":\"rooms/r2\"}]}")));
    assertEquals(2,found.size());
    assertEquals("rooms/r1",found.get(0).key.path);
    assertEquals(1,found.get(0).fields.get("n"));
    assertEquals(9,found.get(1).readTime.time);

    Exception other=new IllegalStateException("offline");
    // A failed task's exception is rethrown as the same instance, and credentials stay "token".
    assertSame(other,assertThrows(Exception.class,()->lookup.then(Tasks.forException(other))));
    assertEquals("token",remoteClient.credentials);
    Exception denied=new store.StoreException("denied",store.ErrorCode.UNAUTHENTICATED);
    // An UNAUTHENTICATED StoreException is also rethrown unchanged, but it first clears the
    // client's credentials to null.
    assertSame(denied,assertThrows(Exception.class,()->lookup.then(Tasks.forException(denied))));
    assertNull(remoteClient.credentials);
  }
}
