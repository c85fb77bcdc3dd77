/*
 * Reads and writes the staff-role link table sm_staff_role through one DBExecuteUtil with named
 * :param placeholders, and looks up role and staff data by joining the staff and contact info
 * tables. Each method builds its own parameter map, so calls share no state beyond the db helper.
 */
package cn.dy.system.dao;

import cn.dy.base.framework.db.DBConnectPool;
import cn.dy.base.framework.db.util.DBExecuteUtil;
import cn.dy.system.pojo.StaffRole;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

public class StaffRoleDao {
	private DataSource dataSource;
	private DBExecuteUtil db = new DBExecuteUtil();

	public StaffRoleDao() {
		dataSource = DBConnectPool.create().getDataSource();
	}

	/**
	 * 添加员工角色关系表数据
	 * 
	 * @param roleList
	 * @return
	 */
	public int createStaffRole(List<StaffRole> roleList) {
		Map params = new HashMap();
		// The insert gives no column list, so values go in table column order: role_id first, then
		// staff_id.
		String sql = "INSERT INTO sm_staff_role VALUES (:role_id,:staff_id)";
		int index = 0;
		// One map is reused and both keys are overwritten per element; only the last insert's
		// result is returned, and an empty list returns 0.
		for (int i = 0; i < roleList.size(); i++) {
			params.put("role_id", roleList.get(i).getRole_id());
			params.put("staff_id", roleList.get(i).getStaff_id());
			index = db.executeSql(sql, params);
		}
		return index;
	}

	/**
	 * 删除员工角色关系
	 * 
	 * @param staff_id
	 * @return
	 */
	public int deleteStaffRole(int staff_id) {
		Map params = new HashMap();
		String sql = "DELETE ssr.* FROM sm_staff_role ssr WHERE ssr.STAFF_ID=:id";
		params.put("id", staff_id);
		return db.executeSql(sql, params);
	}

	/**
	 * 获取已有角色信息
	 * 
	 * @param staff_id
	 * @return
	 */
	public List getRole(int staff_id) {
		Map params = new HashMap();
		// The argument is matched against ecc_contact_info.ID, so callers pass a contact id; roles
		// are reached through contact to staff to staff_role.
		String sql = "SELECT ssr.ROLE_ID FROM sm_staff_role ssr ,sm_staff_info ssi,ecc_contact_info eci WHERE ssr.STAFF_ID=ssi.ID AND ssi.ID=eci.STAFF_ID AND eci.ID=:id ";
		params.put("id", staff_id);
		return db.queryList(sql, params, List.class);
	}

	/**
	 * 获取角色信息
	 * 
	 * @return
	 */
	public List getRoleInfo() throws Exception {
		String sql = "SELECT sri.ID,sri.name FROM sm_role_info sri";
		return db.queryList(sql, List.class);
	}

	/**
	 * 通过contact_id获取staff_id
	 * 
	 * @param contact_id
	 * @return
	 */
	public int getStaffId(int contact_id) {
		Map params = new HashMap();
		// Maps a contact id to its staff id through eci.STAFF_ID.
		String sql = "SELECT ssi.ID FROM ecc_contact_info eci,sm_staff_info ssi WHERE  eci.STAFF_ID=ssi.ID AND eci.ID=:id";
		params.put("id", contact_id);
		return (Integer) db.queryObject(sql, params, Integer.class);
	}

	/**
	 * 通过Role_Info判断角色是否存在
	 * 
	 * @param role_id
	 * @return
	 */
	public int checkRoleInfo(int role_id) {
		Map params = new HashMap();
		String sql = "SELECT COUNT(1) FROM sm_role_info WHERE id=:role_id";
		params.put("role_id", role_id);
		// A count of 0 means no role with that id exists.
		return (Integer) db.queryObject(sql, params, Integer.class);
	}

}
