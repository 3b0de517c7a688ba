package mutation;

import java.util.HashMap;
import java.util.Map;

// A change that merges its fields into the base document's.
public final class PatchChange extends Change{
  public PatchChange(model.DocumentId key,Map fields){super(key,fields);}
  @Override public model.StoredDocument applyTo(model.StoredDocument base){
    Map merged=new HashMap(base.fields);
    merged.putAll(fields);
    return new model.StoredDocument(key,base.readTime,merged);
  }
}
