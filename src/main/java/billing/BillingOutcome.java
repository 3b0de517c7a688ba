/*
 * The billing service's response code and debug message, which toResultMessage copies into the
 * reply form.
 */
package billing;

// The billing service's result.
public final class BillingOutcome{
  public final int responseCode;
  public final String debugMessage;
  public BillingOutcome(int responseCode,String debugMessage){this.responseCode=responseCode;this.debugMessage=debugMessage;}
}
