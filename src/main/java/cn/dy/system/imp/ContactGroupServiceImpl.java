/*
 * Manages contact groups (departments): it builds a tree of groups with their active contacts,
 * says whether a node still has dependants, creates or updates a group while keeping names unique
 * among siblings, and deletes groups. Create, update and delete each first send an operation log
 * through addOperateLogRequest, which reads the operator from SystemModuleImp.context and calls a
 * remote log service. Data access goes through the two DAO fields.
 */
package cn.dy.system.imp;

import cn.dy.base.framework.db.util.DBExecuteUtil;
import cn.dy.base.framework.esb.call.imp.JsonServiceProxy;
import cn.dy.base.framework.esb.def.RepMessage;
import cn.dy.system.SystemModuleImp;
import cn.dy.system.dao.ContactGroupDao;
import cn.dy.system.dao.ContactInfoDao;
import cn.dy.system.pojo.ContactGroup;
import cn.dy.system.pojo.OperateLogRequest;
import cn.dy.system.pojo.ZTreeNode;
import cn.dy.system.service.ContactGroupService;
import cn.dy.system.util.GZTreeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContactGroupServiceImpl implements ContactGroupService {
	private ContactGroupDao contactGroupDao = new ContactGroupDao();
	private ContactInfoDao contactInfoDao = new ContactInfoDao();
	protected static Logger logger = LoggerFactory.getLogger(ContactGroupServiceImpl.class);

	/**
	 * Group rows and contact rows are read as ZTreeNode, merged into one list and passed to
	 * GZTreeUtil with root id 101, which fills result.
	 */
	@Override
	public List getGroupTree(boolean all) {
		DBExecuteUtil db = new DBExecuteUtil();
		List result = new ArrayList();
		// dep is 'group' only for NORMAL groups directly under 101; every other group is 'branch'.
		String sql = " SELECT name,id,order_index,parent_id,sts, (CASE WHEN group_type='NORMAL' AND parent_id='101' THEN 'group' ELSE 'branch' END ) AS dep  FROM ecc_contact_group ";

		// Contact ids get a 'c' prefix (contact 7 becomes "c7") so they cannot clash with group
		// ids in the same tree, and each contact hangs under the group that holds it.
		String contactSql = "select i.name,CONCAT('c',i.ID)id,h.order_index,h.group_id as parent_id,i.sts from ecc_contact_holder as h,ecc_contact_group as g,ecc_contact_info as i ";

		if (!all) {
			// dep in('branch') is false for 'group' rows and true for 'branch' rows, so ascending
			// order puts groups first; when all is true neither filter nor order is applied.
			sql += "WHERE sts='1' ORDER BY dep in('branch')";
		}
		contactSql += "where g.id=h.group_id and i.id=h.contact_id and i.sts='1' ";
		List nodes = db.queryList(sql, ZTreeNode.class);
		List contactNodes = db.queryList(contactSql, ZTreeNode.class);
		nodes.addAll(contactNodes);

		// 需要过滤部门的情况
		Map filterMap = new HashMap();

		if (!filterMap.isEmpty()) {
			List newResult = new ArrayList();
			Iterator iterator = nodes.iterator();
			while (iterator.hasNext()) {
				ZTreeNode node = (ZTreeNode) iterator.next();
				if (filterMap != null) {
					newResult.add(node);
				}
			}
			nodes = newResult;
		}
		String corpName = contactGroupDao.getCorpName();
		GZTreeUtil.createZTree(corpName, result, nodes, "101", null);
		return result;
	}

	/**
	 * 获取指定id的联系人分组详情
	 * 
	 * @param id
	 * @return
	 */
	@Override
	public ContactGroup getContactGroupDetail(int id) {
		return contactGroupDao.getContactGroup(id);
	}

	/**
	 * 判断是否可以删除，有依赖的子节点之类的是不可删除的
	 * 
	 * @param id
	 * @return
	 */
	@Override
	public int getChildNubs(String id) {
		int index = 0;
		String cutStr = "";
		String cutId = "";
		int parentId = 0;
		int groupCount = 0;
		int contactCount = 0;
		logger.info("Delete id:" + id);
		try {
			if (id.length() <= 1) {
				parentId = Integer.valueOf(id);
				groupCount = contactGroupDao.getCountById(parentId);
				contactCount = contactInfoDao.getCountById(parentId);
				if (groupCount > 0 || contactCount > 0) {
					index = 1;
				} else {
					index = 0;
				}
				return index;
			} else {
				// A longer id is split on its first character: "c12" is a contact node from the
				// tree and yields 0, while "105" is parsed whole as a group id.
				cutStr = id.substring(0, 1);
				cutId = id.substring(1);
			}

			if (cutStr.equals("c")) {
				index = 0;
			} else {
				parentId = Integer.valueOf(id);
				groupCount = contactGroupDao.getCountById(parentId);
				contactCount = contactInfoDao.getCountById(parentId);
				if (groupCount > 0 || contactCount > 0) {
					index = 1;
				} else {
					index = 0;
				}
			}
		} catch (Exception e) {
			return index;
		}
		return index;
	}

	/**
	 * 保存联系人分组信息到数据库，若old_id与分组id一致且该分组已存在，则表示修改；否则表示新增。
	 * 
	 * @param contactGroup
	 * @return
	 */
	@Override
	public int updateContactGroup(int old_id, ContactGroup contactGroup) {
		int index = 0;
		int count = 0;
		// Siblings are loaded under the new parent id, since the name must be unique there.
		List<ContactGroup> groupList = contactGroupDao.getAllGroup(contactGroup.getParent_id());
		// The update path is taken only when old_id equals the group's id and that row exists;
		// otherwise the group is created.
		if (old_id == contactGroup.getId()) {
			count = contactGroupDao.getCount(old_id);
		}
		if (count > 0) {
			// An unchanged name skips the check, so a group never clashes with itself.
			if (!contactGroup.getName().equals(contactGroupDao.getName(old_id))) {
				for (int i = 0; i < groupList.size(); i++) {
					if (contactGroup.getName().equals(groupList.get(i).getName())) {
						index = -1;
					}
				}
			}
			if (index != -1) {
				addOperateLogRequest("修改部门", "修改[" + contactGroup.getName() + "]部门信息", "系统模块", "部门管理模块", "部门管理");

				contactGroup.setId(old_id);
				contactGroupDao.updateContactGroup(old_id, contactGroup);
				index = 1;
			}
		} else {
			for (int i = 0; i < groupList.size(); i++) {
				if (contactGroup.getName().equals(groupList.get(i).getName())) {
					index = -1;
				}
			}
			if (index != -1) {
				addOperateLogRequest("添加部门", "添加部门[" + contactGroup.getName() + "]", "系统管理模块", "部门管理模块", "部门管理");

				// The new group gets its id from getUniqueId and corp 1; the returned value is the
				// id looked up by name and parent after the insert.
				contactGroup.setId(contactGroupDao.getUniqueId());
				contactGroup.setCorp_id(1);
				contactGroupDao.createContactGroup(contactGroup);
				index = contactGroupDao.getId(contactGroup.getName(), contactGroup.getParent_id());
			}
		}
		return index;
	}

	/**
	 * 删除联系人分组数据
	 * 
	 * @param id
	 * @return
	 */
	@Override
	public int deleteContactGroup(int id) {

		// The log is sent before the delete and regardless of its outcome.
		addOperateLogRequest("删除部门", "删除部门id[" + id + "]信息", "系统管理模块", "部门管理模块", "部门管理");

		return contactGroupDao.delGroup(id);

	}

	public void addOperateLogRequest(String operationName, String operateContent, String module, String childModule,
			String operationObj) {
		// 记录操作日志
		OperateLogRequest operation = new OperateLogRequest();

		// 获取上下文中存在的操作人等信息
		int staff_id = 0;
		// Absent context keys default to 0 or ""; a present but non-numeric id value throws
		// NumberFormatException.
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
		// The user name is joined to the content with no separator.
		operation.setOperate_content(user_name + operateContent);
		operation.setModule(module);
		operation.setChild_module(childModule);
		operation.setOperation_obj(operationObj);

		operation.setUser_id(user_id);
		operation.setUser_name(user_name);
		operation.setDept_id(dept_id);
		operation.setDept_name(dept_name);

		// The log is sent by service name to addOperateLog, and its reply is not read.
		JsonServiceProxy<RepMessage> service = new JsonServiceProxy<RepMessage>("cn.dy.system.service.OperateLogService",
				RepMessage.class);
		service.setParam("operation", operation);
		service.call("addOperateLog");
	}

}
