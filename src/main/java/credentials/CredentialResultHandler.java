package credentials;

// Receives the result of a credential request.
public interface CredentialResultHandler{
  void onResult(Object result);
}
