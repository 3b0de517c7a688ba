/*
 * Carries one local store; the backfill pass takes one holder as its index source and one as its
 * document source.
 */
package app.handlers;

public final class StoreHolder{
  public final LocalStore store;
  public StoreHolder(LocalStore store){this.store=store;}
}
