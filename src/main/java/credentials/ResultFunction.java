/*
 * Takes one result object and returns nothing.
 */
package credentials;

public interface ResultFunction{
  void invoke(Object result);
}
