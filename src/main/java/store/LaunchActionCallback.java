package store;

// Completed with null on a success reply, else with the error that the reply carries.
public interface LaunchActionCallback{
  void complete(Object result);
}
