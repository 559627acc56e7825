package unnamed;

import java.util.HashSet;

/** Registry of module names, starting with media3.common. */
public abstract class ModuleRegistry {

  public static final HashSet<String> modules = new HashSet<>();
  public static String moduleNames = "media3.common";

  /**
   * Adds a module name to the list of module names if it was not added before.
   */
  public static synchronized void addModule(String module) {
    if (modules.add(module)) {
      moduleNames = moduleNames + ", " + module;
    }
  }

  /** Returns all the registered module names. */
  public static synchronized String getModuleNames() {
    return moduleNames;
  }
}
