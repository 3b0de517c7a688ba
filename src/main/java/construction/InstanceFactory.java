/*
 * Creates an object of an unstated type, taking no arguments.
 */
package construction;

public interface InstanceFactory{
  Object instantiate();
}
