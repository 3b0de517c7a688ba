package androidx.credentials.playservices;

// Stand-in for the sign-in service's hidden activity; only its static counter is read.
public final class HiddenActivity{
  public static int c;
}
