/*
 * Stand-in for the ESB framework (cn.dy.base.framework), which no registry serves: only the
 * members the module calls. The host loads a module, calls loadModule, then hands out services.
 */
package cn.dy.base.framework.esb.def;

public interface IModule {

    /** The module's implementation of the service interface, or null when it serves none. */
    Object createService(Class interfaceClass);

    void loadModule(IModuleContext moduleContext);

    boolean serviceAlive(String serviceName);

    void uninstallModule();
}
