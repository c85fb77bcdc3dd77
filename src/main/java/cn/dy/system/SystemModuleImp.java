/*
 * Registers six service interfaces against their implementation classes and creates a new
 * implementation instance each time the framework asks for a service. The constructor fills a
 * static map keyed by interface name, so each construction replaces the map that all instances
 * share. loadModule keeps the framework context in a static field that uninstallModule reads for
 * the module name, so uninstallModule needs loadModule to have run first.
 */
package cn.dy.system;

import cn.dy.base.framework.esb.def.IModule;
import cn.dy.base.framework.esb.def.IModuleContext;
import cn.dy.system.imp.ContactGroupServiceImpl;
import cn.dy.system.imp.ContactInfoServiceImpl;
import cn.dy.system.imp.LoginLogServiceImp;
import cn.dy.system.imp.MenuMemberServiceImp;
import cn.dy.system.imp.OperateLogServiceImp;
import cn.dy.system.imp.RoleManagerServiceImp;
import cn.dy.system.service.ContactGroupService;
import cn.dy.system.service.ContactInfoService;
import cn.dy.system.service.LoginLogService;
import cn.dy.system.service.MenuMemberService;
import cn.dy.system.service.OperateLogService;
import cn.dy.system.service.RoleManagerService;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SystemModuleImp implements IModule{
  public static IModuleContext context;
  protected static Logger logger = LoggerFactory.getLogger(SystemModuleImp.class);
  protected static HashMap<String,Class<?>> instanceMap;

  public SystemModuleImp() {
    init();
  }
  private void init(){
    instanceMap = new HashMap<String, Class<?>>();
    instanceMap.put(MenuMemberService.class.getName(), MenuMemberServiceImp.class);
    instanceMap.put(RoleManagerService.class.getName(),RoleManagerServiceImp.class);
    instanceMap.put(ContactInfoService.class.getName(),ContactInfoServiceImpl.class);
    instanceMap.put(ContactGroupService.class.getName(),ContactGroupServiceImpl.class);
    instanceMap.put(OperateLogService.class.getName(), OperateLogServiceImp.class);
    instanceMap.put(LoginLogService.class.getName(), LoginLogServiceImp.class);
  }

  @Override
  public Object createService(Class interfaceClass) {
    try {
      // The lookup is by fully qualified interface name. An unmapped interface gives null here, so
      // the following newInstance call throws, and the catch turns that into a logged warning and
      // a null return.
      Class cl = instanceMap.get(interfaceClass.getName());
      return cl.newInstance();
    } catch (Exception e) {
      logger.warn("",e);
    }
    return null;
  }

  @Override
  public void loadModule(IModuleContext moduleContext) {
    context = moduleContext;
    logger.warn("模块["+context.getModuleName()+"]启动");
  }

  @Override
  public boolean serviceAlive(String arg0) {
    // Reports every service name as alive without checking anything.
    return true;
  }

  @Override
  public void uninstallModule() {
    logger.warn("模块["+context.getModuleName()+"]卸载");
  }
}
