/*
 * Supplies one object on demand, with no arguments.
 */
package support;

public interface ValueSupplier{
  Object get();
}
