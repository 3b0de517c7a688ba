package disconnect;

// Completed with null on a success reply, else with the error that the reply carries.
public interface DisconnectCallback{
  void complete(Object result);
}
