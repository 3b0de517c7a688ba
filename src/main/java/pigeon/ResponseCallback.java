/*
 * Receives one reply object; the billing reply tests collect these in a list.
 */
package pigeon;

public interface ResponseCallback{
  void success(Object result);
}
