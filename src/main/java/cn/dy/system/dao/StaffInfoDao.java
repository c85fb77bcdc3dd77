/*
 * Reads and creates staff rows in sm_staff_info, and finds staff data through contact records in
 * ecc_contact_info, which point to staff by STAFF_ID. One DBExecuteUtil made in the constructor
 * serves every query; only getUniqueId uses the JdbcTemplate, to draw from seq_sm_staff_info.
 * Several methods take a contact id rather than a staff id.
 */
package cn.dy.system.dao;

import cn.dy.base.framework.db.DBConnectPool;
import cn.dy.base.framework.db.DBUtil;
import cn.dy.base.framework.db.util.DBExecuteUtil;
import cn.dy.system.pojo.StaffInfo;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public class StaffInfoDao  {
	private DataSource dataSource;// 取得的数据库连接
	private JdbcTemplate jdbcTemplate; // 数据库访问的模板
	private NamedParameterJdbcTemplate namedJdbcTemplate;
	private  DBExecuteUtil db;
	public  StaffInfoDao() {
		db = new DBExecuteUtil();
		dataSource = DBConnectPool.create().getDataSource();
		// 判断数据库访问模板是否没有生成，如果没有生成，则进行初始化
		if (jdbcTemplate == null) {
			jdbcTemplate = new JdbcTemplate(dataSource);
		}
		// 判断数据库访问模板是否没有生成，如果没有生成，则进行初始化
		if (namedJdbcTemplate == null) {
			namedJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		}		
	}
	public StaffInfo getStaffInfo(int id) {		
		Map params = new HashMap();
		String sql = "select * from sm_staff_info where id=:id";
		params.put("id", id);
		return (StaffInfo)db.queryObject(sql, params, StaffInfo.class);
	}

	public int createStaffInfo(StaffInfo staffInfo) throws Exception {

		return db.insert(staffInfo, "sm_staff_info");
	}
	/**
	 * Counts staff whose CONTACT_NBR equals the argument; a nonzero result means the value is
	 * already in use.
	 */
	public int checkName(String name){
		Map params = new HashMap();
		String sql = "SELECT COUNT(*) FROM sm_staff_info WHERE CONTACT_NBR=:name";
		params.put("name", name);
		return (Integer)db.queryObject(sql, params, Integer.class);		
	}

	/**
	 * The id is a contact id; returns the contact_nbr of the staff row that contact belongs to.
	 */
	public String getName(int id){
		Map params = new HashMap();
		String sql="SELECT ssi.contact_nbr FROM sm_staff_info ssi,ecc_contact_info eci where ssi.ID=eci.STAFF_ID AND eci.ID=:id";
		params.put("id", id);
		return (String)db.queryObject(sql, params, String.class);	
	}
	/**
	 * Counts contact rows with this ID, so 0 means no such contact exists.
	 */
	public int getCount(int id) {
		Map params = new HashMap();
		String sql="SELECT COUNT(*) FROM ecc_contact_info WHERE ID=:id";
		params.put("id", id);
		return (Integer)db.queryObject(sql, params, Integer.class);		
	}
	public int getUniqueId() {
		return DBUtil.getSequence(jdbcTemplate, "seq_sm_staff_info");
	}
	/**
	 * Finds the contact with this name in group group_id through ecc_contact_holder and returns
	 * its id prefixed with 'c', so contact 42 comes back as "c42".
	 */
	public String getStaffId(String name, int group_id) 
	{
		Map params = new HashMap();
		String sql = "SELECT CONCAT('c',eci.ID)ID FROM ecc_contact_info AS eci,ecc_contact_holder AS ech WHERE  eci.ID=ech.CONTACT_ID AND ech.GROUP_ID=:group_id AND eci.name=:name;";
		params.put("name", name);
		params.put("group_id", group_id);
		return (String)db.queryObject(sql, params, String.class);
	}
	/**
	 * The id is a contact id; returns the password column of the linked staff row.
	 */
	public String getPwd(int id) {
		Map params = new HashMap();
		String sql="SELECT ssi.password  FROM sm_staff_info ssi,ecc_contact_info eci  WHERE ssi.id=eci.STAFF_ID AND eci.id=:id ";
		params.put("id", id);
		return (String)db.queryObject(sql, params, String.class);
	
	}


}
