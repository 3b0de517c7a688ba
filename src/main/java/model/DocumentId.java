package model;

// A document's path, such as rooms/r1/messages/m1; its collection group is the segment before its id.
public final class DocumentId implements Comparable<DocumentId>{
  public final String path;
  public DocumentId(String path){this.path=path;}
  public String collectionGroup(){
    String[] segments=path.split("/");
    return segments.length<2?"":segments[segments.length-2];
  }
  @Override public int compareTo(DocumentId other){return path.compareTo(other.path);}
  @Override public boolean equals(Object other){return other instanceof DocumentId&&path.equals(((DocumentId)other).path);}
  @Override public int hashCode(){return path.hashCode();}
  @Override public String toString(){return path;}
}
