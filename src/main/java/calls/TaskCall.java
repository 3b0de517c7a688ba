/*
 * Produces a Play services Task and may throw while doing so.
 */
package calls;

import com.google.android.gms.tasks.Task;

public interface TaskCall{
  Task call() throws Exception;
}
