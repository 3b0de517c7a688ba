package client;

// The client that talks to the document server, with the credentials it caches.
public final class RemoteClient{
  public String credentials;
  public RemoteClient(String credentials){this.credentials=credentials;}
  public void invalidate(){credentials=null;}
}
