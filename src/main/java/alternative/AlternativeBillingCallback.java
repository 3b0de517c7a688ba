package alternative;

// Completed with the outcome of a channel message: null, or the error.
public interface AlternativeBillingCallback{
  void complete(Object result);
}
