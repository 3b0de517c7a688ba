package mutation;

// The latest change to a document, with the batch that made it.
public final class OverlayEntry{
  public final int batchId;
  public final Change mutation;
  public OverlayEntry(int batchId,Change mutation){this.batchId=batchId;this.mutation=mutation;}
}
