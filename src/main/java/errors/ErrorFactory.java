/*
 * Builds the error for a failed channel connection, with code channel-error and the channel's name
 * in its message.
 */
package errors;

public final class ErrorFactory{
  public static messages.BillingChannelError connectionError(String channelName){
    return new messages.BillingChannelError("","channel-error","Unable to establish connection on channel: "+channelName+".");
  }
}
