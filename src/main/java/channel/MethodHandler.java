package channel;

// Receives the UI's method calls; the engine hands each one with its reply.
public interface MethodHandler{
  void onMethodCall(MethodInvocation call,MethodResult result);
}
