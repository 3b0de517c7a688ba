package disconnect;

// Completed with the error that a channel reply carries.
public interface DisconnectCallback{
  void complete(Object result);
}
