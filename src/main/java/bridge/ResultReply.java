package bridge;

// The reply the engine's caller hands in with a method call.
public interface ResultReply extends channel.MethodResult{
  void success(Object result);
  void notImplemented();
}
