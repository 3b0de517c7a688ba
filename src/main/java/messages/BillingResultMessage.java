/*
 * Reply form of a billing outcome: the response code as a Long and the debug message.
 */
package messages;

public final class BillingResultMessage{
  public Long responseCode;
  public String debugMessage;
}
