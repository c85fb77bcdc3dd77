/*
 * Reads and writes contact groups in ecc_contact_group, a tree linked through parent_id with
 * siblings ordered by order_index. Most methods build a named-parameter map and hand the SQL to
 * DBExecuteUtil, while the entity-level insert and update map a ContactGroup onto the table by its
 * id. New ids come from the seq_ecc_contact_group sequence through getUniqueId. createContactGroup
 * reads the id back for the default order, so the id must be set before insertion.
 */
package cn.dy.system.dao;

import cn.dy.base.framework.db.DBConnectPool;
import cn.dy.base.framework.db.DBUtil;
import cn.dy.base.framework.db.util.DBExecuteUtil;
import cn.dy.system.pojo.ContactGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

public class ContactGroupDao {
  private DBExecuteUtil db = new DBExecuteUtil();
  private DataSource dataSource = DBConnectPool.create().getDataSource();
   
  
  public ContactGroup getContactGroup(int target_id) {
    Map<String, Object> params = new HashMap<String, Object>();
    String sql = "select e.* from ecc_contact_group e where e.id=:target_id";
    params.put("target_id", target_id);
    return (ContactGroup) db.queryObject(sql, params,ContactGroup.class);
  }


  public int createContactGroup(ContactGroup contactGroup){
    // New groups get fixed flag N, status 1, sync flag 0 and an order_index equal to their own id.
    // For example, a group given id 42 sorts at position 42 among its siblings until it is
    // reordered.
    contactGroup.setIs_fixed("N");
    contactGroup.setSts("1");
    contactGroup.setOrder_index(contactGroup.getId());
    contactGroup.setIs_syn("0");
    return db.insert(contactGroup, "ecc_contact_group");
  }
  
  public int updateContactGroup(ContactGroup contactGroup){
    // Saving through this overload always marks the group as fixed (Y) before writing the whole
    // object by its id.
    contactGroup.setIs_fixed("Y");
    return db.update(contactGroup, "ecc_contact_group",contactGroup.getId());
  }
  
  /**
   * Rewrites only the descriptive columns of group old_id and leaves parent_id, order_index,
   * status and flags unchanged. The id inside contactGroup is ignored.
   */
  public int updateContactGroup(int old_id,ContactGroup contactGroup){
    Map<String,Object> params =new HashMap<String, Object>();
    String sql = ""
        + "update ecc_contact_group set name=:name,strata=:strata,introduction=:introduction,address=:address," +
            "postcode=:postcode,phone=:phone,fax=:fax,contact=:contact  where id=:id";
    params.put("id", old_id);
    params.put("name", contactGroup.getName());
    params.put("strata", contactGroup.getStrata());
    params.put("introduction", contactGroup.getIntroduction());
    params.put("address", contactGroup.getAddress());
    params.put("postcode", contactGroup.getPostcode());
    params.put("phone", contactGroup.getPhone());
    params.put("fax", contactGroup.getFax());
    params.put("contact", contactGroup.getContact());
    return db.executeSql(sql, params);
  }
  
  /**
   * Moves every direct child of old_id under new_id in one statement. Deeper descendants follow
   * because they stay attached to their moved parents.
   */
  public int updateContactGroupParentId(int old_id,int new_id){
    Map<String,Object> params =new HashMap<String, Object>();
    String sql = "update ecc_contact_group e set e.parent_id=:new_id where parent_id=:old_id";
    params.put("old_id", old_id);
    params.put("new_id", new_id);
    return db.executeSql(sql, params);
  }
  
  /**
   * Re-parents one group and sets its position in a single statement.
   */
  public int updateContactGroupById(int src_id,int target_id,int order_index){
    Map<String,Object> params =new HashMap<String, Object>();
    String sql = "update ecc_contact_group e set e.parent_id=:target_id,e.order_index=:order_index where e.id=:src_id";
    params.put("target_id", target_id);
    params.put("src_id", src_id);
    params.put("order_index", order_index);
    return db.executeSql(sql, params);
  }

  public int updateContactGroupOrderIndex(int id,int order_index){
    Map<String,Object> params =new HashMap<String, Object>();
    String sql = "update ecc_contact_group set order_index=:order_index where id=:id";
    params.put("id", id);
    params.put("order_index", order_index);
    return db.executeSql(sql, params);
  }
  
  public int delGroup(int id){
    Map<String,Object> params =new HashMap<String, Object>();
    String sql = "delete from ecc_contact_group where id=:id";
    params.put("id", id);
    return db.executeSql(sql,params);
  }
 
  /**
   * Counts only children whose sts is '1', the status createContactGroup assigns, so zero means
   * the group has no such children.
   */
  public int getCountById(int id) throws Exception{
    Map<String,Object> params =new HashMap<String, Object>();
    String sql = "select count(1) from ecc_contact_group e where e.parent_id=:id and sts='1'";
    params.put("id", id);
    return (Integer)db.queryObject(sql,params,Integer.class);
  }

  /**
   * Counts rows whose own id matches, so a non-zero result means the group exists.
   */
  public int getCount(int id) {
    Map<String, Object> params = new HashMap<String, Object>();
    String sql = "select count(1) from ecc_contact_group e where e.id=:id";
    params.put("id", id);
    return (Integer) db.queryObject(sql, params, Integer.class);
  }

  /**
   * Returns the direct children in display order. Unlike getCountById, this includes children of
   * every status.
   */
  public List getContactGroupByParentId(int parentId) {
    Map<String, Object> params = new HashMap<String, Object>();
    String sql = "select * from ecc_contact_group e where e.parent_id=:parent_id order by order_index asc";
    params.put("parent_id", parentId);
    return db.queryList(sql, params, ContactGroup.class);
  }
  
  public int getUniqueId(){
    return DBUtil.getSequence(new JdbcTemplate(dataSource),"seq_ecc_contact_group");
  }
  
  
  /**
   * Counts groups with this name across the whole table, whatever their parent.
   */
  public int checkName(String name) {
      Map<String, Object> params = new HashMap<String, Object>();
      String sql = "select count(*) from ecc_contact_group where name=:name";
      params.put("name", name);
      return (Integer) db.queryObject(sql, params, Integer.class);
  }
  public String getName(int id) {
    Map<String, Object> params = new HashMap<String, Object>();
    String sql = "select name from ecc_contact_group where id=:id";
    params.put("id", id);
    return ((String) db.queryObject(sql, params, String.class)).toString();
  
  }
  /**
   * Loads the whole row matching both name and parent and returns only its id.
   */
  public int getId(String name,int parent_id) {
    Map<String, Object> params = new HashMap<String, Object>();
    String sql = "select * from ecc_contact_group where name=:name and parent_id=:parent_id";
    params.put("name", name);
    params.put("parent_id", parent_id);
    ContactGroup contactGroup =(ContactGroup)db.queryObject(sql, params, ContactGroup.class);
    return contactGroup.getId();
  
  }
  
  /**
   * Returns the same children as getContactGroupByParentId, but in no guaranteed order.
   */
  public List getAllGroup(int id){
    Map<String, Object> params = new HashMap<String, Object>();
    String sql ="SELECT * FROM ecc_contact_group ecg WHERE ecg.PARENT_ID=:id";
     params.put("id", id);
    return db.queryList(sql, params,ContactGroup.class);
  }
  
  /**
   * Returns the corporation id stored on the given group.
   */
  public int getCorpId(int group_id){
    Map<String, Object> params = new HashMap<String, Object>();
    String sql ="SELECT DISTINCT ecg.CORP_ID FROM  ecc_contact_group ecg WHERE ecg.ID=:group_id";
    params.put("group_id", group_id);
    return (Integer)db.queryObject(sql, params, Integer.class);
  }
  
  /**
   * Reads the name of the sm_corporation_info row with id 1 through the parameterless query form.
   */
  public String getCorpName(){
    Map<String, Object> params = new HashMap<String, Object>();
    String sql ="SELECT sci.NAME FROM sm_corporation_info sci WHERE id=1";
    return (String)db.queryObject(sql, String.class);
  }
}
