/*
 * One shared cached thread pool; GetNetworkInfoTask submits its work to it.
 */
package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor{
  public static final ExecutorService executor=Executors.newCachedThreadPool();
}
