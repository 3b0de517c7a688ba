package channel;

// The engine's reply handle for one method call.
public interface MethodResult{}
