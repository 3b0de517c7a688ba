package purchases;

// Completed with null on a success reply, else with the error that the reply carries.
public interface PurchasesUpdatedCallback{
  void complete(Object result);
}
