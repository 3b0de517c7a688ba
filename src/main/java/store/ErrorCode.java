/*
 * The codes a StoreException can carry; UNAUTHENTICATED is the only one.
 */
package store;

public enum ErrorCode{UNAUTHENTICATED}
