/*
 * Reply pairing a billing result with a list of purchase messages.
 */
package messages;

import java.util.List;

public final class PurchasesResponse{
  public BillingResultMessage billingResult;
  public List purchases;
}
