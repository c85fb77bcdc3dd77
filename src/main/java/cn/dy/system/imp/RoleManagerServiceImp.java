/*
 * Handles role management requests: each public method runs RoleDao or AuthorityDao work and wraps
 * the result in a RepMessage, with response_code "0" on success or "-1" plus a description, the
 * exception message and an error log on failure. The methods that create, delete or change a role
 * first call addOperateLogRequest, which reads the caller's identity from SystemModuleImp.context
 * and sends an operation log record to OperateLogService. That call runs before the DAO work and
 * outside the try block, so the log is sent even when the change is later rejected or fails.
 */
package cn.dy.system.imp;

import cn.dy.base.framework.esb.call.imp.JsonServiceProxy;
import cn.dy.base.framework.esb.def.RepMessage;
import cn.dy.base.framework.esb.def.ServiceBusinessException;
import cn.dy.system.SystemModuleImp;
import cn.dy.system.dao.AuthorityDao;
import cn.dy.system.dao.RoleDao;
import cn.dy.system.pojo.OperateLogRequest;
import cn.dy.system.pojo.Role;
import cn.dy.system.service.RoleManagerService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoleManagerServiceImp implements RoleManagerService {
	protected static Logger logger = LoggerFactory.getLogger(RoleManagerServiceImp.class);// 打印log信息使用的变量
	/**
	 * Each service instance creates its own DAOs.
	 */
	private RoleDao roleDao = new RoleDao();

	private AuthorityDao authorityDao = new AuthorityDao();

	@Override
	public RepMessage queryRole() {
		RepMessage repMessage = new RepMessage();
		try {
			Map<String, Object> content = new HashMap<String, Object>();
			// The role list goes under the key "list"; on failure no content is set.
			content.put("list", roleDao.queryRole());
			repMessage.setContent(content);
			repMessage.setResponse_code("0");
		} catch (Exception e) {
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("查询角色信息失败");
			repMessage.setResponse_detail(e.getLocalizedMessage());
			logger.error("查询角色信息失败", e);
		}
		return repMessage;
	}

	@Override
	public RepMessage createNewRole(Role role) {
		RepMessage repMessage = new RepMessage();
		// The name is read outside the try block, so a null role throws to the caller instead of
		// producing a "-1" message.
		String name = role.getName();
		addOperateLogRequest("创建角色信息", "创建角色为" + name + "的信息");
		try {
			// A non-empty match list means the name is taken; the exception thrown here is caught
			// below and reported as code "-1".
			if (roleDao.checkRoleName(role).size() > 0) {
				throw new ServiceBusinessException("创建角色信息失败", "该角色名称已存在");
			} else {
				Map<String, Object> content = new HashMap<String, Object>();
				// The id is fetched and set before addRole so the stored role carries it;
				// addRole's result is returned under "int".
				long id = roleDao.getUniqueId();
				role.setId(id);
				content.put("int", roleDao.addRole(role));
				repMessage.setContent(content);
				repMessage.setResponse_code("0");
				repMessage.setResponse_desc("创建角色信息成功");
			}
		} catch (Exception e) {
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("创建角色信息失败");
			repMessage.setResponse_detail(e.getLocalizedMessage());
			logger.error("创建角色信息失败", e);
		}
		return repMessage;
	}

	@Override
	public RepMessage deleteRole(long id) {
		RepMessage repMessage = new RepMessage();
		// This lookup is outside the try block, so a DAO exception here reaches the caller.
		Role role = roleDao.getRoleById(id);
		// 日志
		String name = role != null ? role.getName() : null;
		addOperateLogRequest("删除角色信息", "删除角色为" + name + "的信息");
		try {
			if (role != null) {
				// The role's authority links are cleared before the role row itself is deleted.
				authorityDao.removeRoleAuthorities(id);
				Map<String, Object> content = new HashMap<String, Object>();
				content.put("int", roleDao.deleteRoleById(id));
				repMessage.setContent(content);
				repMessage.setResponse_code("0");
				repMessage.setResponse_desc("删除角色信息成功");
			} else {
				repMessage.setResponse_code("-1");
				repMessage.setResponse_desc("删除角色信息失败");
			}
		} catch (Exception e) {
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("删除角色信息失败");
			repMessage.setResponse_detail(e.getLocalizedMessage());
			logger.error("删除角色信息失败", e);
		}
		return repMessage;
	}

	@Override
	public RepMessage modifyRole(Role role) {
		RepMessage repMessage = new RepMessage();
		String name = role.getName();
		addOperateLogRequest("修改角色信息", "修改角色为" + name + "的信息");
		try {
			Map<String, Object> content = new HashMap<String, Object>();
			// No existence check is made; the caller sees updateRole's result under "int".
			content.put("int", roleDao.updateRole(role));
			repMessage.setContent(content);
			repMessage.setResponse_code("0");
			repMessage.setResponse_desc("修改角色信息成功");
		} catch (Exception e) {
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("修改角色信息失败");
			repMessage.setResponse_detail(e.getLocalizedMessage());
			logger.error("修改角色信息失败", e);
		}
		return repMessage;
	}

	@Override
	public RepMessage queryAuthority(long id) {
		RepMessage repMessage = new RepMessage();
		try {
			Map<String, Object> content = new HashMap<String, Object>();
			content.put("list", roleDao.queryAuthority(id));
			repMessage.setContent(content);
			repMessage.setResponse_code("0");
		} catch (Exception e) {
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("查询菜单权限失败");
			repMessage.setResponse_detail(e.getLocalizedMessage());
			logger.error("查询菜单权限失败", e);
		}
		return repMessage;
	}

	@Override
	public RepMessage setRoleFunction(int id, String[] functions) {
		RepMessage repMessage = new RepMessage();
		Role role = roleDao.getRoleById(id);
		// 日志
		String name = role.getName();
		addOperateLogRequest("修改权限", "修改角色为" + name + "的权限");
		try {
			// Replaces the whole set: all links are removed, then each given id is added, so a
			// null or empty array leaves the role with no authorities.
			authorityDao.removeRoleAuthorities(id);
			if (functions != null && functions.length > 0) {
				for (String func_id : functions) {
					authorityDao.addRoleAuthority(id, func_id);
				}
			}
			repMessage.setResponse_code("0");
		} catch (Exception e) {
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("修改权限失败");
			repMessage.setResponse_detail(e.getLocalizedMessage());
			logger.error("修改权限失败", e);
		}
		return repMessage;
	}

	@Override
	public RepMessage addAllRoleAuthority(long id, String func_id) {
		RepMessage repMessage = new RepMessage();
		Role role = roleDao.getRoleById(id);
		// 日志
		String name = role.getName();
		addOperateLogRequest("增加角色的全部权限", "增加角色为" + name + "的全部权限");

		boolean flag = false;
		// The current authorities are read outside the try block; func_id is then compared with
		// each element by equals.
		List authorities = roleDao.queryAuthority(id);
		Map<String, Object> content = new HashMap<String, Object>();
		try {
			if (!authorities.isEmpty()) {
				for (int i = 0; i < authorities.size(); i++) {
					if (func_id.equals(authorities.get(i))) {
						// A match is caught by the catch below and reported as "-1" with this
						// message as detail.
						throw new ServiceBusinessException("增加角色的全部权限失败", "该权限已经存在，不可重复添加");
					}
				}
				flag = authorityDao.addRoleAuthority(id, func_id);
				// A false result from the DAO gives "-1" without content or detail.
				if (flag != false) {
					content.put("flag", flag);
					repMessage.setContent(content);
					repMessage.setResponse_code("0");
					repMessage.setResponse_desc("修改权限成功");
				} else {
					repMessage.setResponse_code("-1");
					repMessage.setResponse_desc("修改权限失败");
				}
			} else {
				// With no existing authorities the link is added directly, and code "0" is set
				// whatever the DAO returns.
				content.put("flag", authorityDao.addRoleAuthority(id, func_id));
				repMessage.setContent(content);
				repMessage.setResponse_code("0");
				repMessage.setResponse_desc("修改权限成功");
			}
		} catch (Exception e) {
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("修改权限失败");
			repMessage.setResponse_detail(e.getLocalizedMessage());
			logger.error("修改权限失败", e);
		}
		return repMessage;
	}

	@Override
	public RepMessage queryStaffRole(long id,int pageNum,int pageSize) {
		RepMessage repMessage = new RepMessage();
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			Map<String, Object> content = new HashMap<String, Object>();
			// pageNum and pageSize go straight to the DAO; its result is returned under
			// "resultMap".
			content.put("resultMap", roleDao.queryStaffRole(id,pageNum,pageSize));
			repMessage.setContent(content);
			repMessage.setResponse_code("0");
			repMessage.setResponse_desc("查询人员清单成功");
		} catch (Exception e) {
			e.printStackTrace();
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("查询人员清单失败");
			repMessage.setResponse_detail(e.getLocalizedMessage());
			logger.error("查询人员清单失败", e);
		}
		return repMessage;
	}

	/**
	 * Builds one operation log record from the shared context and sends it; any exception,
	 * including from parsing, propagates to the calling service method.
	 */
	public void addOperateLogRequest(String operationName, String operateContent) {
		OperateLogRequest operation = new OperateLogRequest();

		int staff_id = 0;
		// A missing context value leaves the id at 0; a present value must be numeric, e.g. "12"
		// gives 12, while a value like "abc" throws NumberFormatException.
		if (SystemModuleImp.context.getContextByName("staff_id") != null) {
			staff_id = Integer.parseInt(SystemModuleImp.context.getContextByName("staff_id"));
		}
		int corp_id = 0;
		if (SystemModuleImp.context.getContextByName("corp_id") != null) {
			corp_id = Integer.parseInt(SystemModuleImp.context.getContextByName("corp_id"));
		}
		int user_id = 0;
		if (SystemModuleImp.context.getContextByName("user_id") != null) {
			user_id = Integer.parseInt(SystemModuleImp.context.getContextByName("user_id"));
		}
		int dept_id = 0;
		if (SystemModuleImp.context.getContextByName("dept_id") != null) {
			dept_id = Integer.parseInt(SystemModuleImp.context.getContextByName("dept_id"));
		}
		// A missing user or department name becomes an empty string.
		String user_name = "";
		if (SystemModuleImp.context.getContextByName("user_name") != null) {
			user_name = SystemModuleImp.context.getContextByName("user_name");
		}
		String dept_name = "";
		if (SystemModuleImp.context.getContextByName("dept_name") != null) {
			dept_name = SystemModuleImp.context.getContextByName("dept_name");
		}
		operation.setOperation_id(0);
		operation.setStaff_id(staff_id);
		operation.setCorp_id(corp_id);
		operation.setOperation_name(operationName);
		operation.setOperate_time(new Date());
		// The user name is prefixed to the content, e.g. "admin" plus "删除角色为r1的信息" gives
		// "admin删除角色为r1的信息".
		operation.setOperate_content(user_name + operateContent);
		operation.setModule("系统管理模块");
		operation.setChild_module("角色管理模块");
		operation.setOperation_obj("角色管理");
		operation.setUser_id(user_id);
		operation.setUser_name(user_name);
		operation.setDept_id(dept_id);
		operation.setDept_name(dept_name);

		// The record goes through a JSON service proxy as parameter "operation" to addOperateLog;
		// the reply is not read.
		JsonServiceProxy<RepMessage> service = new JsonServiceProxy<RepMessage>(
				"cn.dy.system.service.OperateLogService", RepMessage.class);
		service.setParam("operation", operation);
		service.call("addOperateLog");
	}

}
