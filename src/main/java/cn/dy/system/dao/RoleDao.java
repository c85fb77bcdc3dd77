/*
 * Reads and changes roles in sm_role_info, a role's function ids in sm_authority_list and the
 * staff assigned to a role. Most methods build a DBExecuteUtil per call and hand it named
 * parameters; getUniqueId and queryStaffRole use Spring templates over the pooled data source.
 * Role ids are not generated on insert: getUniqueId draws them from seq_sm_role_info, and the Role
 * must already carry one when addRole runs. getUniqueId and getRoleById rethrow a
 * DataAccessException. The other methods log it and return 0, an empty list or a partly filled
 * map.
 */
package cn.dy.system.dao;

import cn.dy.base.framework.db.DBConnectPool;
import cn.dy.base.framework.db.DBUtil;
import cn.dy.base.framework.db.util.DBExecuteUtil;
import cn.dy.system.pojo.QueryRoleStaff;
import cn.dy.system.pojo.Role;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public class RoleDao {
	protected static Logger logger = LoggerFactory.getLogger(RoleDao.class);
	private DataSource dataSource;// 取得的数据库连接
	private JdbcTemplate jdbcTemplate; // 数据库访问的模板
	private NamedParameterJdbcTemplate namedJdbcTemplate;

	private static final String INSERT_ROLE = "insert into sm_role_info\n"
			+ "  (id, name, corp_id, description,parent_id,can_update)\n"
			+ "values\n"
			+ "  (:id, :name, :corp_id, :description,:parent_id,:can_update)";

	private static final String UPDATE_ROLE = "update sm_role_info set "
			+ "name = :name, corp_id = :corp_id, description = :description where id = :id";

	private static final String DELETE_ROLE = "delete from sm_role_info where id = :id";

	private static final String QUERY_ROLE = "select a.id, a.name, a.corp_id, b.name corp_name, a.description,a.can_update,(SELECT COUNT(DISTINCT c.staff_id) FROM sm_staff_role c,sm_staff_info d WHERE c.role_id=a.id AND c.staff_id=d.id AND d.sts='Y') staff_num from sm_role_info a, sm_corporation_info b where a.corp_id = b.id";

	private static final String CHECK_ROLE_NAME = "select name from sm_role_info where name=:role_name and id<>:role_id and corp_id=:corp_id";
	
	private static final String REPLACE_STAFF_ROLE = "update sm_staff_role set role_id=:replace_role_id where role_id=:role_id";

	public RoleDao() {
		// 获得数据源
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
	/**
	 * The id, parent_id and can_update are inserted exactly as the Role holds them. Returns what
	 * executeSql reports, or 0 when a DataAccessException is caught and logged.
	 */
	public int addRole(Role role){
		DBExecuteUtil  db = new DBExecuteUtil();
		int result=0;
    	try {   		
    		String sql="insert into sm_role_info(id,name,can_update,parent_id,description,corp_id)"
    				+" values(:id,:name,:can_update,:parent_id,:description,:corp_id)";
			    Map params = new HashMap();
			    params.put("id", role.getId());
			    params.put("name", role.getName());
			    params.put("can_update", role.getCan_update());
			    params.put("parent_id", role.getParent_id());
			    params.put("description", role.getDescription());
			    params.put("corp_id", role.getCorp_id());
			    result= db.executeSql(sql, params);
		} catch (DataAccessException e) {
			logger.error("添加角色信息失败",e);
		} 
    	return result;
	}	
	/**
	 * Overwrites all five columns of the row with the given id, so the Role must carry every value
	 * to keep, not just the changed ones. A result of 0 means no row had that id or a failure was
	 * caught.
	 */
	public int updateRole(Role role){
		DBExecuteUtil  db = new DBExecuteUtil();
		int result=0;
    	try {   		
    		String sql="update sm_role_info set name=:name,can_update=:can_update,parent_id=:parent_id,description=:description,corp_id=:corp_id where id=:id";
			    Map params = new HashMap();
			    params.put("id", role.getId());
			    params.put("name", role.getName());
			    params.put("can_update", role.getCan_update());
			    params.put("parent_id", role.getParent_id());
			    params.put("description", role.getDescription());
			    params.put("corp_id", role.getCorp_id());
			    result= db.executeSql(sql, params);
		} catch (DataAccessException e) {
			logger.error("修改角色信息失败",e);
		} 
    	return result;
	}

	/**
	 * Removes only the sm_role_info row; this method leaves sm_staff_role and sm_authority_list
	 * untouched. Returns 0 after a logged failure.
	 */
	public int deleteRoleById(long id){
		DBExecuteUtil  db = new DBExecuteUtil();
		int result =0;
    	try {   		
    		String sql=" delete from sm_role_info where id=:id";
			    Map params = new HashMap();
			    params.put("id", id);
			    result= db.executeSql(sql, params);			 
		} catch (DataAccessException e) {
			logger.error("删除角色信息失败",e);
		} 
    	return result;
	 }	
	/**
	 * Builds a new JdbcTemplate on each call. A failure is rethrown, so the caller gets an
	 * exception rather than a 0 id.
	 */
	public long getUniqueId (){
		long result =0;
		try{
			result = DBUtil.getSequence(new JdbcTemplate(dataSource), "seq_sm_role_info");
		}catch (DataAccessException e) {
			logger.error("获得角色自动生成的ID值失败",e);
			throw e;
		} 
		return result;
	}
	/**
	 * Matches the name across every role whatever its id or corp. When an existing role is
	 * checked, the list therefore includes that role itself. An empty list results both from no
	 * match and from a logged failure.
	 */
	public List checkRoleName(Role role){
		DBExecuteUtil db= new DBExecuteUtil();
		List roleList=new ArrayList();
		try {
		  	String sql="select name from sm_role_info where name=:role_name ";
		  	Map parameters=new HashMap();
		  	parameters.put("role_name",role.getName());
		  	roleList=db.queryList(sql, parameters, Role.class);
	  	
		} catch (DataAccessException e) {
			logger.error("检测是否有相同角色名失败",e);
		}
		return roleList;		
	}
	/**
	 * Failures are logged and rethrown. The result when no row matches is whatever queryObject
	 * gives for an empty result.
	 */
	public Role getRoleById(long id){
		DBExecuteUtil db= new DBExecuteUtil();
		Role role=new Role(); 
		try {
		  	String sql="select * from sm_role_info where id=:id ";
		  	Map parameters=new HashMap();
		  	parameters.put("id",id);
		  	role =(Role) db.queryObject(sql,parameters,Role.class);
		} catch (DataAccessException e) {
			logger.error("根据id获得角色失败",e);
			throw e;
		} 
		return role;	
	}
	/**
	 * Returns every role with no filter, or an empty list after a logged failure.
	 */
	public List queryRole(){
		DBExecuteUtil db= new DBExecuteUtil();
		List roleList=new ArrayList();
		try {
		  	String sql= "select r.* from  sm_role_info r ";
		  	roleList=db.queryList(sql,Role.class);
		} catch (DataAccessException e) {
			logger.error("查询角色列表失败",e);
		} 
		return roleList;	
	}
	/**
	 * Returns the distinct func_id values, read as strings, stored with this role id as object_id
	 * and with object_type 2.
	 */
	public List queryAuthority(long id)
	{
		DBExecuteUtil db=new DBExecuteUtil();
		List functionList=new ArrayList();
				try {
				String sql = "select distinct func_id from sm_authority_list where object_id = :object_id and object_type = 2";
				Map params = new LinkedHashMap();
				params.put("object_id",id);
				functionList=db.queryList(sql, params,String.class);
			} catch (DataAccessException e) {
				logger.error("查询菜单权限失败",e);
			} 
				return functionList;		
	}
	/**
	 * Returns a map holding "totalCount" and "List" (capital L) of account, nickname, corp name
	 * and role name for each staff member with the role. The count comes from running the full
	 * query. A pageSize of 0 returns all rows; otherwise paging comes from DBUtil. If the count
	 * query fails the map stays empty; if the page query fails it holds only totalCount.
	 */
	public Object queryStaffRole(long id,int pageNum,int pageSize){
		Map resultMap = new HashMap();
		try{
			String sql = "select s.account,s.nickname,c.name corp_name,i.name role_name from sm_staff_info s,sm_staff_role r,sm_role_info i ,sm_corporation_info c where s.id =r.staff_id and i.id=r.role_id and s.corp_id=c.id and role_id= :role_id ";
			Map params = new LinkedHashMap();
			params.put("role_id",id);
			int totalCount = namedJdbcTemplate.query(sql, params,
					new BeanPropertyRowMapper<QueryRoleStaff>(QueryRoleStaff.class)).size();
			resultMap.put("totalCount", totalCount);
			List list = new ArrayList();
			if(pageSize==0){
				list =  namedJdbcTemplate.query(sql,params, new BeanPropertyRowMapper<QueryRoleStaff>(QueryRoleStaff.class));			
			}else{
				list = namedJdbcTemplate.query(DBUtil.getPagingSql(sql),DBUtil.parsePagingParam(params, pageNum, pageSize), new BeanPropertyRowMapper<QueryRoleStaff>(QueryRoleStaff.class));		
			}
	       resultMap.put("List", list);
		} catch (DataAccessException e) {
			logger.error("查询人员清单",e);
		} 
		
		return resultMap;
	}
}
