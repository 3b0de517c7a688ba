package purchases;

// Completed with the error that a channel reply carries.
public interface PurchasesUpdatedCallback{
  void complete(Object result);
}
