/*
 * The billing channel's error, carrying details, a code and a message.
 */
package messages;

public final class BillingChannelError extends remote.ChannelError{
  public BillingChannelError(Object details,String code,String message){super(details,code,message);}
}
