/*
 * Reply pairing a billing result with one string value.
 */
package messages;

public final class ConfigResponse{
  public BillingResultMessage billingResult;
  public String value;
}
