/*
 * Pairs a batch id with the map of documents for that batch; the static factory just calls the
 * package-private constructor.
 */
package app.handlers;

public final class IndexResult{
  public final int batchId;
  public final collections.DocumentMap documents;
  IndexResult(int batchId,collections.DocumentMap documents){this.batchId=batchId;this.documents=documents;}
  public static IndexResult of(int batchId,collections.DocumentMap documents){return new IndexResult(batchId,documents);}
}
