package store;

// Completed with the error that a channel reply carries.
public interface LaunchActionCallback{
  void complete(Object result);
}
