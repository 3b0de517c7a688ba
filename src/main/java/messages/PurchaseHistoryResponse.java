/*
 * Reply pairing a billing result with the purchase history list.
 */
package messages;

import java.util.List;

public final class PurchaseHistoryResponse{
  public BillingResultMessage billingResult;
  public List purchases;
}
