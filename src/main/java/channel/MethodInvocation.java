package channel;

import java.util.Map;

// One method call from the UI: its name and its argument map.
public final class MethodInvocation{
  public final String method;
  public final Map arguments;
  public MethodInvocation(String method,Map arguments){this.method=method;this.arguments=arguments;}
  public Object argument(String key){return arguments.get(key);}
}
