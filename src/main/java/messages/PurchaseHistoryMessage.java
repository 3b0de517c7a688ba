/*
 * Fields shared by purchase history records and purchases; PurchaseMessage adds order id, package,
 * state and acknowledgement.
 */
package messages;

import java.util.List;

public class PurchaseHistoryMessage{
  public Long quantity;
  public Long purchaseTime;
  public String developerPayload;
  public String originalJson;
  public String purchaseToken;
  public String signature;
  public List products;
}
