package model;

import java.util.Collections;
import java.util.Map;

public final class StoredDocument{
  public final DocumentId key;
  public final ReadVersion readTime;
  public final Map fields;
  public StoredDocument(DocumentId key,ReadVersion readTime,Map fields){this.key=key;this.readTime=readTime;this.fields=fields;}
  // A placeholder for a document that is not stored: no fields and the earliest time.
  public static StoredDocument invalid(DocumentId key){return new StoredDocument(key,ReadVersion.EARLIEST,Collections.emptyMap());}
}
