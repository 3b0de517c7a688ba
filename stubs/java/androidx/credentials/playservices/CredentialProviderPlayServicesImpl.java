package androidx.credentials.playservices;

// Stand-in for the sign-in service's credential provider: hands a result to the caller's handler.
public final class CredentialProviderPlayServicesImpl{
  public static void $r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8(credentials.CredentialResultHandler handler,Object result){handler.onResult(result);}
}
