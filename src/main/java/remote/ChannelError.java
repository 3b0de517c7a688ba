package remote;

// The error a channel reply completes with.
public class ChannelError extends RuntimeException{
  public final String code;
  public final Object details;
  public ChannelError(Object details,String code,String message){super(message);this.code=code;this.details=details;}
}
