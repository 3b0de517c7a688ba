package client;

// A document lookup: the decoder for its reply and the component whose client sent it.
public final class LookupRequest{
  public final remote.ProtoDecoder serializer;
  public final ClientComponent component;
  public LookupRequest(remote.ProtoDecoder serializer,ClientComponent component){this.serializer=serializer;this.component=component;}
}
