package channel;

// The reply to a message sent over a channel.
public interface MessageReply{
  void onMessage(Object message);
}
