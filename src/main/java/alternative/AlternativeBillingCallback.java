package alternative;

// Completed with the error that a channel reply carries.
public interface AlternativeBillingCallback{
  void complete(Object result);
}
