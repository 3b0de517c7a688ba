package disconnect;

// Completed with the outcome of a channel message: null, or the error.
public interface DisconnectCallback{
  void complete(Object result);
}
