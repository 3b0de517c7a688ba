package model;

// The time a document was read, in milliseconds.
public final class ReadVersion implements Comparable<ReadVersion>{
  public static final ReadVersion EARLIEST=new ReadVersion(0);
  public final long time;
  public ReadVersion(long time){this.time=time;}
  @Override public int compareTo(ReadVersion other){return Long.compare(time,other.time);}
  @Override public String toString(){return Long.toString(time);}
}
