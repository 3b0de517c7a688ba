package alternative;

// Completed with null on a success reply, else with the error that the reply carries.
public interface AlternativeBillingCallback{
  void complete(Object result);
}
