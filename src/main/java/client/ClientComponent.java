/*
 * Pairs a remote client with a dedicated object to synchronize on.
 */
package client;

public final class ClientComponent{
  public final RemoteClient client;
  public final Object lock=new Object();
  public ClientComponent(RemoteClient client){this.client=client;}
}
