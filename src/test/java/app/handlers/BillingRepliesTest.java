/*
 * Checks, through MultiCallback with a collecting ResponseCallback, that each billing reply
 * carries the outcome's code and message, how history records and purchases are read from their
 * JSON, and how channel replies complete four callback kinds with null or an error. Failing
 * conversions throw IllegalStateException and add no reply, which the tests check through the
 * reply count.
 */
package app.handlers;

import static org.junit.Assert.*;

import billing.BillingOutcome;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import messages.*;
import org.junit.Test;

public class BillingRepliesTest{
  /**
   * Every reply sent, in order; the indexes in the assertions depend on that order.
   */
  List<Object> replies=new ArrayList<>();
  /**
   * Code 7 and message owned, expected back in each reply's billing result.
   */
  BillingOutcome outcome=new BillingOutcome(7,"owned");
  MultiCallback callback=new MultiCallback((pigeon.ResponseCallback) replies::add,0);

  @Test
  public void repliesCarryTheBillingResult(){
    // The three calls give a bare result message, then a DetailsResponse and a ConfigResponse
    // wrapping it.
    callback.sendReply(outcome);
    callback.sendEmptyReply(outcome);
    callback.sendAck(outcome);
    assertEquals(7L,(long) ((BillingResultMessage) replies.get(0)).responseCode);
    assertEquals("owned",((DetailsResponse) replies.get(1)).billingResult.debugMessage);
    // The empty reply sets value to an empty string rather than leaving it null.
    assertEquals("",((DetailsResponse) replies.get(1)).value);
    assertEquals(7L,(long) ((ConfigResponse) replies.get(2)).billingResult.responseCode);
  }

  @Test
  public void purchaseHistoryReadsEachRecord() throws Exception{
    // The first record has both token keys and both product forms; the second has only
    // purchaseToken, productId and quantity.
    callback.sendPurchaseHistory(outcome,Arrays.asList(
      new PurchaseHistoryRecord("{\"token\":\"t1\",\"purchaseToken\":\"p1\",\"productIds\":[\"a\",\"b\"],\"productId\":\"c\",\"purchaseTime\":5}","s1"),
      new PurchaseHistoryRecord("{\"purchaseToken\":\"p2\",\"productId\":\"c\",\"quantity\":3}","s2")));
    List<PurchaseHistoryMessage> history=((PurchaseHistoryResponse) replies.get(0)).purchases;
    // token wins over purchaseToken: t1, not p1.
    assertEquals("t1",history.get(0).purchaseToken);
    // productIds wins over productId c.
    assertEquals(Arrays.asList("a","b"),history.get(0).products);
    // With no quantity key the default is 1.
    assertEquals(1L,(long) history.get(0).quantity);
    assertEquals(5L,(long) history.get(0).purchaseTime);
    // Without token, purchaseToken p2 is used.
    assertEquals("p2",history.get(1).purchaseToken);
    assertEquals(Arrays.asList("c"),history.get(1).products);
    assertEquals(3L,(long) history.get(1).quantity);
    assertEquals("s2",history.get(1).signature);

    // A null history gives a reply with an empty list.
    callback.sendPurchaseHistory(outcome,null);
    assertTrue(((PurchaseHistoryResponse) replies.get(1)).purchases.isEmpty());
    // A record with a null signature makes the call throw.
    assertThrows(IllegalStateException.class,()->callback.sendPurchaseHistory(outcome,Arrays.asList(new PurchaseHistoryRecord("{}",null))));
    // The failed call added no reply, so there are still two.
    assertEquals(2,replies.size());
  }

  @Test
  public void purchasesAreConvertedFromTheirJson() throws Exception{
    // The first purchase uses purchaseToken and productId, the second token, productIds and
    // quantity.
    callback.sendPurchases(outcome,Arrays.asList(
      new Purchase("{\"orderId\":\"o1\",\"packageName\":\"com.x\",\"purchaseState\":1,\"acknowledged\":true,\"purchaseToken\":\"p1\",\"productId\":\"c\"}","s1"),
      new Purchase("{\"orderId\":\"o2\",\"token\":\"t2\",\"productIds\":[\"a\"],\"quantity\":2}","s2")));
    List<PurchaseMessage> purchases=((PurchasesResponse) replies.get(0)).purchases;
    assertEquals(7L,(long) ((PurchasesResponse) replies.get(0)).billingResult.responseCode);
    assertEquals("o1",purchases.get(0).orderId);
    assertEquals("com.x",purchases.get(0).packageName);
    assertEquals(1L,(long) purchases.get(0).purchaseState);
    // acknowledged true is read; the second purchase lacks the key and gets false.
    assertTrue(purchases.get(0).isAcknowledged);
    assertEquals(Arrays.asList("c"),purchases.get(0).products);
    assertEquals("t2",purchases.get(1).purchaseToken);
    // quantity 2 is read as given instead of the default 1.
    assertEquals(2L,(long) purchases.get(1).quantity);
    assertFalse(purchases.get(1).isAcknowledged);
    // Unlike the history, a null purchase list throws.
    assertThrows(IllegalStateException.class,()->callback.sendPurchases(outcome,null));
    // Only the first, successful call added a reply.
    assertEquals(1,replies.size());
  }

  @Test
  public void channelRepliesCompleteTheirCallbacks(){
    List<Object> results=new ArrayList<>();
    // A three-element reply becomes an error with code, message and details, in that order.
    new MultiCallback((disconnect.DisconnectCallback) results::add,1).onMessage(Arrays.asList("bad","went wrong","d"));
    // A null reply is reported as a connection failure with code channel-error.
    new MultiCallback((purchases.PurchasesUpdatedCallback) results::add,2).onMessage(null);
    new MultiCallback((alternative.AlternativeBillingCallback) results::add,3).onMessage(null);
    new MultiCallback((store.LaunchActionCallback) results::add,0).onMessage(Arrays.asList("bad","went wrong","d"));
    new MultiCallback((store.LaunchActionCallback) results::add,0).onMessage(null);
    BillingChannelError error=(BillingChannelError) results.get(0);
    assertEquals("bad",error.code);
    assertEquals("went wrong",error.getMessage());
    assertEquals("d",error.details);
    assertEquals("channel-error",((BillingChannelError) results.get(1)).code);
    // The message names the channel the alternative-billing callback listens on.
    assertEquals("Unable to establish connection on channel: dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling.",((BillingChannelError) results.get(2)).getMessage());
    // The launch callback gets a plain ChannelError, not the billing subclass.
    assertFalse(results.get(3) instanceof BillingChannelError);
    assertEquals("bad",((remote.ChannelError) results.get(3)).code);
    assertEquals("channel-error",((remote.ChannelError) results.get(4)).code);

    // A success reply (a list of one element or none) completes each callback with null.
    results.clear();
    new MultiCallback((disconnect.DisconnectCallback) results::add,1).onMessage(Arrays.asList((Object) null));
    new MultiCallback((purchases.PurchasesUpdatedCallback) results::add,2).onMessage(new ArrayList<>());
    new MultiCallback((alternative.AlternativeBillingCallback) results::add,3).onMessage(Arrays.asList((Object) null));
    new MultiCallback((store.LaunchActionCallback) results::add,0).onMessage(new ArrayList<>());
    // Each of the four callbacks receives null.
    assertEquals(Arrays.asList(null,null,null,null),results);
  }
}
