package androidx.credentials.playservices;

// Stand-in for the sign-in service's credential provider: hands a result to the caller's handler.
public final class CredentialProviderPlayServicesImpl{
  public static void deliverResult(credentials.CredentialResultHandler handler,Object result){handler.onResult(result);}
}
