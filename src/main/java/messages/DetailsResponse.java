/*
 * Reply pairing a billing result with one string value, shaped like ConfigResponse.
 */
package messages;

public final class DetailsResponse{
  public BillingResultMessage billingResult;
  public String value;
}
