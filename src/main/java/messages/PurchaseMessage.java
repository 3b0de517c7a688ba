/*
 * A history message plus order id, package name, purchase state and acknowledgement.
 */
package messages;

public final class PurchaseMessage extends PurchaseHistoryMessage{
  public String orderId;
  public String packageName;
  public Long purchaseState;
  public Boolean isAcknowledged;
}
