package mutation;

import java.util.HashMap;
import java.util.Map;

// A change to a document: applied, it sets the document's fields.
public class Change{
  public final model.DocumentId key;
  public final Map fields;
  public Change(model.DocumentId key,Map fields){this.key=key;this.fields=fields;}
  public model.StoredDocument applyTo(model.StoredDocument base){return new model.StoredDocument(key,base.readTime,new HashMap(fields));}
}
