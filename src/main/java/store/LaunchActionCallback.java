package store;

// Completed with the outcome of a channel message: null, or the error.
public interface LaunchActionCallback{
  void complete(Object result);
}
