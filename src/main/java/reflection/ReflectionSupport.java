/*
 * Turns a constructor into text by delegating to Gson's internal ReflectionHelper.
 */
package reflection;

import com.google.gson.internal.reflect.ReflectionHelper;
import java.lang.reflect.Constructor;

public final class ReflectionSupport{
  public static String describe(Constructor constructor){return ReflectionHelper.constructorToString(constructor);}
}
