package purchases;

// Completed with the outcome of a channel message: null, or the error.
public interface PurchasesUpdatedCallback{
  void complete(Object result);
}
