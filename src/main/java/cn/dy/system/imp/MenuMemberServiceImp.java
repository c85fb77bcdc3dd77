/*
 * Menu (function) records in the sm_function_info table are read, created, updated, reordered and
 * deleted here. Most lookups go through MenuMemberDao, while writes go through DBExecuteUtil or
 * the JdbcTemplate built in the constructor. The add, update, insert and delete methods first send
 * an operation-log entry to the remote OperateLogService through addOperateLogRequest, filled from
 * values held in SystemModuleImp.context. Sibling order is kept in order_index, which
 * insertFunction and the prev/next branches of moveFunction renumber from 1 under one parent_id.
 * Results go back in RepMessage objects, with response_code "0" marking success.
 */
package cn.dy.system.imp;

import cn.dy.base.framework.db.DBConnectPool;
import cn.dy.base.framework.db.util.DBExecuteUtil;
import cn.dy.base.framework.db.util.IDBSessionCallback;
import cn.dy.base.framework.esb.call.imp.JsonServiceProxy;
import cn.dy.base.framework.esb.def.RepMessage;
import cn.dy.base.framework.lang.Page;
import cn.dy.system.SystemModuleImp;
import cn.dy.system.dao.MenuMemberDao;
import cn.dy.system.pojo.MenuMemberInfo;
import cn.dy.system.pojo.OperateLogRequest;
import cn.dy.system.service.MenuMemberService;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * 功能菜单相关操作服务类
 */
@SuppressWarnings("rawtypes")
public class MenuMemberServiceImp implements MenuMemberService {

	/**
	 * Built from the pooled DataSource in the constructor; getallMenuMemberInfo is its only user.
	 */
	private JdbcTemplate jdbcTemplate;
	private NamedParameterJdbcTemplate namedJdbcTemplate;
	private DataSource dataSource;
	protected static Logger logger = LoggerFactory.getLogger(MenuMemberServiceImp.class);
	private MenuMemberDao menuMemberDao;
	private JsonServiceProxy<RepMessage> service = new JsonServiceProxy<RepMessage>(
			"cn.dy.system.service.OperateLogService", RepMessage.class);

	/**
	 * Takes the DataSource from DBConnectPool and builds the JdbcTemplate and MenuMemberDao that
	 * the other methods of this instance share.
	 */
	public MenuMemberServiceImp() {

		// 数据库连接池初始化
		dataSource = DBConnectPool.create().getDataSource();
		// 建立简单的JDBC操作对象
		if (jdbcTemplate == null)
			jdbcTemplate = new JdbcTemplate(dataSource);

		menuMemberDao = new MenuMemberDao();

	}

	/**
	 * 获取菜单资料
	 */
	@Override
	public RepMessage getMenuMemberInfo(String id) {
		RepMessage repMessage = new RepMessage();
		try {
			Map<String, Object> content = new HashMap<String, Object>();
			// The DAO result is stored under "menumemberinfo", the key addMenuMemberInfo reads to
			// tell whether the id already has a record.
			content.put("menumemberinfo", menuMemberDao.getMenuMemberInfo(id));
			repMessage.setContent(content);

			repMessage.setResponse_code("0");
		} catch (Exception e) {
			// An exception from the DAO becomes code "-1", with its message in response_detail,
			// instead of reaching the caller.
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("查询菜单资料失败");
			repMessage.setResponse_detail(e.getLocalizedMessage());

			logger.error("查询菜单资料失败", e);
		}
		return repMessage;
	}

	/**
	 * 添加菜单资料
	 */
	@Override
	public RepMessage addMenuMemberInfo(MenuMemberInfo function) {
		RepMessage repMessage = new RepMessage();
		// The log entry is sent before any check and outside the try block, so rejected additions
		// are logged as well, and an exception raised while logging leaves this method.
		String name = function.getName();
		// 添加操作日志
		addOperateLogRequest("添加菜单", "添加名称为" + name + "菜单信息");
		DBExecuteUtil db = new DBExecuteUtil();
		try {
			// When the lookup succeeds and finds a record for this id, that lookup response is
			// returned as it is, with code "0" and the existing record as content, and nothing is
			// inserted.
			repMessage = getMenuMemberInfo(function.getId());
			if (repMessage.getResponse_code().equals("0") && repMessage.getContent().get("menumemberinfo") != null) {
				return repMessage;
			}
			// The id is checked before the name, so when both are already in use the id clash is
			// the one reported.
			if (menuMemberDao.getCount(function.getId()) > 0) {
				repMessage.setResponse_code("-1");
				repMessage.setResponse_desc("应用标识重名");
			} else if (menuMemberDao.getCountByName(function.getName()) > 0) {
				repMessage.setResponse_code("-1");
				repMessage.setResponse_desc("应用名称重名");
			} else {
				// A zero row count from insert is turned into an exception and reported through
				// the catch block like any other failure.
				int i = db.insert(function, "sm_function_info");
				if (i == 0) {
					throw new Exception("插入菜单信息失败");
				}
				repMessage.setResponse_code("0");
			}
		} catch (Exception e) {
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("新增菜单失败");
			repMessage.setResponse_detail(e.getLocalizedMessage());

			logger.error("新增菜单失败", e);
		}
		return repMessage;
	}

	/**
	 * 更新菜单资料
	 */
	@Override
	public RepMessage updateMenuMemberInfo(String fun_id, MenuMemberInfo func) {
		RepMessage repMessage = new RepMessage();
		// 添加操作日志
		String name = func.getName();
		addOperateLogRequest("更新菜单", "更新名称为" + name + "菜单信息");
		DBExecuteUtil db = new DBExecuteUtil();
		Map map = new HashMap();
		try {
			// Every listed column is overwritten from func, while the row is chosen by fun_id
			// rather than by any id inside func.
			String sql = "update sm_function_info set name=:name,"
					+ "description=:description,pri=:pri,parent_id=:parent_id,is_delete=:is_delete,"
					+ "width=:width,height=:height,target=:target,sts=:sts,"
					+ "content=:content,style=:style where id=:id";
			Map params = new HashMap();
			params.put("id", fun_id);
			params.put("name", func.getName());
			params.put("description", func.getDescription());
			params.put("pri", func.getPri());
			params.put("parent_id", func.getParent_id());
			params.put("is_delete", func.getIs_delete());
			params.put("width", func.getWidth());
			params.put("height", func.getHeight());
			params.put("target", func.getTarget());
			params.put("sts", func.getSts());
			params.put("content", func.getContent());
			params.put("style", func.getStyle());
			// A name is refused only when it exists and differs from the name stored for fun_id,
			// so keeping a record's own name passes; renaming "A" to "B" fails when another row is
			// already named "B".
			if (menuMemberDao.getCountByName(func.getName()) > 0
					&& !func.getName().equals(menuMemberDao.getName(fun_id))) {
				repMessage.setResponse_desc("应用名称重名");
			} else {
				// The content map carries the return value of executeSql under "updatemenu".
				map.put("updatemenu", db.executeSql(sql, params));
				repMessage.setContent(map);
				repMessage.setResponse_desc("更新成功");
				repMessage.setResponse_code("0");
			}
		} catch (Exception e) {
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("更新菜单失败");
			repMessage.setResponse_detail(e.getLocalizedMessage());

			logger.error("更新菜单失败", e);
		}
		return repMessage;
	}

	/**
	 * 获取所有菜单资料
	 */
	@Override
	public List<MenuMemberInfo> getallMenuMemberInfo(MenuMemberInfo menumembernfo) {
		// The argument plays no part in the query; every row is read and mapped to MenuMemberInfo
		// by matching column names to bean properties.
		String sql = "select * from sm_function_info";
		BeanPropertyRowMapper<MenuMemberInfo> rowMapper = new BeanPropertyRowMapper<MenuMemberInfo>(
				MenuMemberInfo.class);
		List<MenuMemberInfo> list = jdbcTemplate.query(sql, rowMapper);
		return list;
	}

	@Override
	public MenuMemberInfo getFunctionDetail(String fun_id) {
		return menuMemberDao.getFunctionDetail(fun_id);
	}

	@Override
	public int getChildNums(String fun_id) {
		return menuMemberDao.getChildNums(fun_id);
	}

	/**
	 * Delegates to the two-argument form, passing corp_id -1 to MenuMemberDao.getFunTree
	 * unchanged.
	 */
	@Override
	public List getFunTree(boolean all) {
		return getFunTree(all, -1);
	}

	@Override
	public List getFunTree(boolean all, int corp_id) {
		return menuMemberDao.getFunTree(all, corp_id);
	}

	/**
	 * All of the corporation's functions are loaded at once and wrapped as a single Page whose
	 * total equals the list size.
	 */
	@Override
	public Page queryCorpFunction(long corp_id) {
		List funs = menuMemberDao.getCorpFunctions(corp_id);
		return new Page(funs, funs.size());
	}

	@Override
	public RepMessage createNewFunction(MenuMemberInfo function) {
		// insertFunction sends the log entry for the new function.
		return insertFunction(function);
	}

	@Override
	public RepMessage insertFunction(MenuMemberInfo function) {
		RepMessage repMessage = new RepMessage();
		String name = function.getName();
		addOperateLogRequest("创建菜单", "创建名称为" + name + "菜单信息");
		DBExecuteUtil db = new DBExecuteUtil();
		Map map = new HashMap();
		map.put("id", function.id);
		// The id clash is found here with a direct count query rather than through
		// menuMemberDao.getCount.
		int count = (Integer) db.queryObject("select count(1) from sm_function_info where id=:id", map, Integer.class);
		if (count > 0) {
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("应用标识重名");
		} else if (menuMemberDao.getCountByName(function.getName()) > 0) {
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("应用名称重名");
		} else if (count == 0) {
			// Siblings under the same parent_id are read in order_index order and rewritten as 1,
			// 2, 3 and so on, and the new function takes the next slot. For example, siblings at
			// 2, 5 and 9 become 1, 2 and 3, and the new function gets 4. With no siblings it gets
			// 1.
			map.clear();
			map.put("parent_id", function.parent_id);
			List funs = db.queryList("select * from sm_function_info where parent_id=:parent_id order by order_index asc",
					map, MenuMemberInfo.class);
			int order_index = 1;
			MenuMemberInfo fun;
			map.clear();
			for (Iterator iterator = funs.iterator(); iterator.hasNext();) {
				fun = (MenuMemberInfo) iterator.next();
				map.put("order_index", order_index);
				map.put("id", fun.id);
				db.executeSql("update sm_function_info set order_index=:order_index where id=:id", map);
				order_index++;
			}
			function.order_index = order_index;
			db.insert(function, "sm_function_info");
			repMessage.setResponse_code("0");
			repMessage.setResponse_desc("插入成功");
		}
		return repMessage;
	}

	@Override
	public RepMessage deleteFunction(String func_id) {
		RepMessage repMessage = new RepMessage();
		// The record is read first to put its name into the log message.
		MenuMemberInfo result = getFunctionDetail(func_id);
		String name = result.getName();
		addOperateLogRequest("删除菜单", "删除名称为" + name + "菜单信息");
		DBExecuteUtil db = new DBExecuteUtil();
		Map map = new HashMap();
		map.put("id", func_id);
		// Only the row with this id is deleted; rows whose parent_id points to it stay as they
		// are.
		String sql = "delete from sm_function_info where id=:id";
		db.executeSql(sql, map);
		repMessage.setResponse_code("0");
		repMessage.setResponse_desc("删除成功");
		return repMessage;
	}

	/**
	 * Builds one log entry from the caller's operation name and content plus identity values from
	 * SystemModuleImp.context, then sends it to addOperateLog through a new JsonServiceProxy; the
	 * reply is not read.
	 */
	public void addOperateLogRequest(String operationName, String operateContent) {
		// 添加操作日志
		OperateLogRequest operation = new OperateLogRequest();
		// Each context value is optional. A missing key leaves the numeric ids at 0 and the names
		// empty. An id that is present but not numeric makes Integer.parseInt throw
		// NumberFormatException out of this method.
		int staff_id = 0;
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
		// The user name is put in front of the caller's content, so the stored text reads as the
		// user followed by the action.
		operation.setOperate_content(user_name + operateContent);
		operation.setModule("系统管理模块");
		operation.setChild_module("菜单管理模块");
		operation.setOperation_obj("菜单管理");
		operation.setUser_id(user_id);
		operation.setUser_name(user_name);
		operation.setDept_id(dept_id);
		operation.setDept_name(dept_name);
		JsonServiceProxy<RepMessage> service = new JsonServiceProxy<RepMessage>(
				"cn.dy.system.service.OperateLogService", RepMessage.class);
		service.setParam("operation", operation);
		service.call("addOperateLog");
	}

	/**
	 * moveType: prev inner next
	 */
	@Override
	public void moveFunction(final String src_fun_id, final String target_fun_id, final String moveType) {
		// Moves src_fun_id relative to target_fun_id. "inner" makes it the last child of the
		// target, while "prev" and "next" place it just before or just after the target among the
		// target's siblings. Any other moveType takes the prev/next branch, which renumbers the
		// siblings without placing src.
		DBExecuteUtil db = new DBExecuteUtil();
		// All statements go through the dbOpe handed to the callback by executeWidthSession, not
		// through db itself.
		db.executeWidthSession(new IDBSessionCallback() {
			@Override
			public void execute(DBExecuteUtil dbOpe) {
				Map map = new HashMap();
				if ("inner".equals(moveType)) {
					map.put("target_fun_id", target_fun_id);
					map.put("src_fun_id", src_fun_id);
					map.put("parent_id", target_fun_id);
					// The new position is the target's current child count plus one, so a target
					// with 3 children puts src at order_index 4.
					int order_index = (Integer) dbOpe
							.queryObject("select count(1) from sm_function_info where parent_id=:parent_id", map,
									Integer.class) + 1;
					map.put("order_index", order_index);
					dbOpe.executeSql(
							"update sm_function_info set parent_id=:target_fun_id,order_index=:order_index where id=:src_fun_id",
							map);
				} else {
					map.put("target_fun_id", target_fun_id);
					MenuMemberInfo targetFun = (MenuMemberInfo) dbOpe.queryObject(
							"select * from sm_function_info where id=:target_fun_id", map, MenuMemberInfo.class);
					// Siblings are the rows that share the target's parent_id, and src is given
					// that parent too, so this branch can also move src to another parent.
					map.put("parent_id", targetFun.parent_id);
					List funs = dbOpe.queryList(
							"select * from sm_function_info where parent_id=:parent_id order by order_index asc", map,
							MenuMemberInfo.class);
					int order_index = 1;
					for (Iterator iterator = funs.iterator(); iterator.hasNext();) {
						MenuMemberInfo fun = (MenuMemberInfo) iterator.next();
						// src is skipped here and written only beside the target, so it takes
						// exactly one slot in the new order.
						if (fun.id.equals(src_fun_id)) {
							continue;
						}
						// With siblings A(1), B(2), C(3): "prev" with src C and target B gives
						// A=1, C=2, B=3, and "next" with src A and target B gives B=1, A=2, C=3.
						if ("prev".equals(moveType) && fun.id.equals(target_fun_id)) {
							map.clear();
							map.put("parent_id", targetFun.parent_id);
							map.put("src_fun_id", src_fun_id);
							map.put("order_index", order_index);
							dbOpe.executeSql(
									"update sm_function_info set parent_id=:parent_id,order_index=:order_index where id=:src_fun_id",
									map);

							order_index++;
						}
						map.clear();
						map.put("id", fun.id);
						map.put("order_index", order_index);
						dbOpe.executeSql("update sm_function_info set order_index=:order_index where id=:id", map);
						order_index++;

						if ("next".equals(moveType) && fun.id.equals(target_fun_id)) {
							map.clear();
							map.put("parent_id", targetFun.parent_id);
							map.put("src_fun_id", src_fun_id);
							map.put("order_index", order_index);
							dbOpe.executeSql(
									"update sm_function_info set parent_id=:parent_id,order_index=:order_index where id=:src_fun_id",
									map);
							order_index++;
						}
					}
				}
			}
		});
	}
}
