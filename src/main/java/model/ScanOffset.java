package model;

// How far a collection group has been indexed: ordered by read time, then key, then batch id.
public final class ScanOffset{
  public final ReadVersion readTime;
  public final DocumentId documentKey;
  public final int largestBatchId;
  public ScanOffset(ReadVersion readTime,DocumentId documentKey,int largestBatchId){this.readTime=readTime;this.documentKey=documentKey;this.largestBatchId=largestBatchId;}
  public static ScanOffset fromDocument(StoredDocument document){return new ScanOffset(document.readTime,document.key,-1);}
  public int compare(ScanOffset other){
    int byTime=readTime.compareTo(other.readTime);
    if(byTime!=0)return byTime;
    int byKey=documentKey.compareTo(other.documentKey);
    return byKey!=0?byKey:Integer.compare(largestBatchId,other.largestBatchId);
  }
  @Override public String toString(){return readTime+" "+documentKey+" "+largestBatchId;}
}
