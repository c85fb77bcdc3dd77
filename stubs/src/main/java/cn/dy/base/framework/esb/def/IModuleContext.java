/*
 * Stand-in for the ESB framework (cn.dy.base.framework): what the host hands a module on load.
 */
package cn.dy.base.framework.esb.def;

public interface IModuleContext {

    String getModuleName();

    /** A value of the caller's context (staff_id, corp_id, user_name, ...), or null. */
    String getContextByName(String name);
}
