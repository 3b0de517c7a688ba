package records;

// Record handling for reflection; nothing of it is called yet.
public final class RecordSupport{}
