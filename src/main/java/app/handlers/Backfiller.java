package app.handlers;

// What one backfill pass works on, and how many entries it may index.
public final class Backfiller{
  public final StoreHolder indexHolder;
  public final StoreHolder documentsHolder;
  public final int maxDocuments;
  public Backfiller(StoreHolder indexHolder,StoreHolder documentsHolder,int maxDocuments){this.indexHolder=indexHolder;this.documentsHolder=documentsHolder;this.maxDocuments=maxDocuments;}
}
