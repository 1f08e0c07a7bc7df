/*
 * Contract returning a ModuleField array, a copy of itself, and a class.
 */
package app.plugin;

import app.session.ModuleField;

public interface ModuleProvider {
    ModuleField[] getModules();
    ModuleProvider copy();
    Class<?> getModuleClass();
}
