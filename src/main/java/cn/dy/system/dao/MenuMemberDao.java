/*
 * Reads function records from sm_function_info: single records by id, child counts, name and id
 * lookups, and a tree built through ZTreeUtil. getFunTree can narrow the tree to functions granted
 * to a corporation's roles through getCorpFunctions, which joins the authority and role tables.
 */
package cn.dy.system.dao;

import cn.dy.base.framework.db.DBConnectPool;
import cn.dy.base.framework.db.util.DBExecuteUtil;
import cn.dy.system.pojo.MenuMemberInfo;
import cn.dy.system.pojo.ZTreeNode;
import cn.dy.system.util.ZTreeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public class MenuMemberDao {
  private DataSource dataSource = DBConnectPool.create().getDataSource();
  private JdbcTemplate jdbcTemplate;
  private NamedParameterJdbcTemplate namedJdbcTemplate;

  public MenuMemberDao(){
    if(jdbcTemplate == null) {
      jdbcTemplate = new JdbcTemplate(dataSource);
    }
    if(namedJdbcTemplate == null) {
      namedJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
    }
  }

    /**
     * Maps rows with BeanPropertyRowMapper and returns the first one, or null when no function has
     * this id.
     */
    public MenuMemberInfo getMenuMemberInfo(String id) throws Exception {
        String sql = "select * from sm_function_info s where s.id=:id";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);

        MenuMemberInfo smi = null;
        List<MenuMemberInfo> list = namedJdbcTemplate.query(sql,
                params, new BeanPropertyRowMapper<MenuMemberInfo>(MenuMemberInfo.class));

        if(list.size() > 0){
            smi  = list.get(0);
        }

        return smi;
    }

    /**
     * Performs the same lookup as getMenuMemberInfo, but through DBExecuteUtil.
     */
    public MenuMemberInfo getFunctionDetail(String fun_id){
		DBExecuteUtil db = new DBExecuteUtil();
		Map map = new HashMap();
		map.put("id", fun_id);
		return (MenuMemberInfo)db.queryObject("select * from sm_function_info where id=:id", map, MenuMemberInfo.class);
	}
	
	/**
	 * Counts direct children with sts 1.
	 */
	public int getChildNums(String fun_id){
		DBExecuteUtil db = new DBExecuteUtil();
		String sql = "select count(1) from sm_function_info where parent_id=:fun_id and sts=1";
		Map params = new HashMap();
		params.put("fun_id",fun_id);
		return (Integer) db.queryObject(sql, params, Integer.class);
	}

 /**
  * When all is true, functions of every status are included; when false, only sts 1 is kept. The
  * nodes are then optionally narrowed by corporation and handed to ZTreeUtil, which fills result.
  */
 public List getFunTree(boolean all,int corp_id) {
    DBExecuteUtil db = new DBExecuteUtil();
    List result = new ArrayList();
    String sql = "select * from sm_function_info ";
    // The trailing space in the base SQL keeps the appended where clause separate from the table
    // name.
    if (!all)
      sql += "where sts=1";

    Map filterMap = new HashMap();
    List nodes = db.queryList(sql, ZTreeNode.class);
    // corp_id -1 keeps the whole tree; any other keeps just the menus of that corporation's roles.
    if (corp_id != -1) {
      // Keys the granted functions by id so each tree node is tested with one map lookup. A
      // function granted through several roles appears once because the query is distinct.
      for (Object fun : getCorpFunctions(corp_id)) {
        filterMap.put(((MenuMemberInfo) fun).id, fun);
      }
      List newResult = new ArrayList();
      for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
        ZTreeNode node = (ZTreeNode) iterator.next();
        // A node is kept only when its id matches a granted function id. For example, if
        // corporation 5 is granted ids A and B, only nodes A and B remain.
        if (filterMap.get(node.id) != null) {
          newResult.add(node);
        }

      }

      nodes = newResult;
    }
    ZTreeUtil.createZTree("应用树根节点", result, nodes, "ROOT", null);
    return result;
  }
 /**
  * The functions granted to any of the corporation's roles (authority rows of object_type 2).
  */
 public List getCorpFunctions(long corp_id) {
   DBExecuteUtil db = new DBExecuteUtil();
   Map map = new HashMap();
   map.put("corp_id", corp_id);
   return db.queryList("select distinct f.* from sm_function_info f, sm_authority_list a, sm_role_info r"
       + " where a.func_id=f.id and a.object_type=2 and a.object_id=r.id and r.corp_id=:corp_id"
       + " order by f.id", map, MenuMemberInfo.class);
 }
 /**
  * Looks up one function's name by its id.
  */
 public String getName(String id){
   DBExecuteUtil db=new DBExecuteUtil();
   Map params=new HashMap();
   String sql="select name from sm_function_info where id=:id";
   params.put("id", id);
   return (((String)db.queryObject(sql,params ,String.class)).toString());
 }
 /**
  * Returns the id of the function whose name matches exactly.
  */
 public String getId(String name){
   DBExecuteUtil db=new DBExecuteUtil();
   Map params=new HashMap();
   String sql="select id from sm_function_info where name=:name";
   params.put("name", name);
   return (((String)db.queryObject(sql,params ,String.class)).toString());
 }

 /**
  * Counts rows with this id, so a non-zero result means the id exists.
  */
 public int getCount(String fun_id){
   DBExecuteUtil db=new DBExecuteUtil();
   Map params=new HashMap();
   String sql="select count(1) from sm_function_info where id=:fun_id";
   params.put("fun_id", fun_id);
   return ((Integer)db.queryObject(sql,params ,Integer.class));
 }
 /**
  * Counts rows with this name.
  */
 public int getCountByName(String name){
   DBExecuteUtil db=new DBExecuteUtil();
   Map params=new HashMap();
   String sql="select count(1) from sm_function_info where name=:name";
   params.put("name", name);
   return ((Integer)db.queryObject(sql,params ,Integer.class));
 }
}
