package app.handlers;

// The local document store: its index and its documents with their overlays.
public final class LocalStore{
  public final IndexStore indexManager;
  public final documents.DocumentsView localDocuments;
  public LocalStore(IndexStore indexManager,documents.DocumentsView localDocuments){this.indexManager=indexManager;this.localDocuments=localDocuments;}
}
