/*
 * Reads and writes contacts in ecc_contact_info, mostly through DBExecuteUtil with named
 * parameters. Ids for new contacts come from the seq_ecc_contact_info sequence through
 * getUniqueId, and name lookups match the name column exactly.
 */
package cn.dy.system.dao;

import cn.dy.base.framework.db.DBConnectPool;
import cn.dy.base.framework.db.DBUtil;
import cn.dy.base.framework.db.util.DBExecuteUtil;
import cn.dy.system.pojo.ContactInfo;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public class ContactInfoDao {
  private DataSource dataSource;
  private JdbcTemplate jdbcTemplate;
  private NamedParameterJdbcTemplate namedJdbcTemplate;
  private DBExecuteUtil  db=new DBExecuteUtil();
  
  public ContactInfoDao() {
    dataSource = DBConnectPool.create().getDataSource();
    if(jdbcTemplate==null){
      jdbcTemplate = new JdbcTemplate(dataSource);
    }
    if(namedJdbcTemplate==null){
      namedJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
    }
  }
  public ContactInfo getContact(String name) throws Exception{
    Map<String, Object> params=new HashMap<String,Object>();
    String sql="select e.* from ecc_contact_info e where e.name=:name";
    params.put("name", name);
    return (ContactInfo)db.queryObject(sql, params,ContactInfo.class);
  }
  
  public int createContactInfo(ContactInfo contact) throws Exception{
   return db.insert(contact, "ecc_contact_info");
  }
  
  /**
   * Writes every mapped field of the contact onto the row whose id equals contact.getId().
   */
  public int updContact(ContactInfo contact) throws Exception{
    return db.update(contact, "ecc_contact_info", contact.getId());
  }
 
  public int delContact(int id) throws Exception {
    Map<String,Object> params=new HashMap<String,Object>();
    String sql="delete from ecc_contact_info where id=:id";
    params.put("id", id);
    return db.executeSql(sql, params);
  }
  /**
   * Counts contacts attached to the group through ecc_contact_holder. The join with
   * ecc_contact_group means holder rows whose group row no longer exists are not counted, and a
   * contact linked twice to the same group counts twice.
   */
  public int getCountById(int id){
    Map<String, Object> params = new HashMap<String, Object>();
    String sql="SELECT COUNT(1) FROM ecc_contact_info eci,ecc_contact_holder ech,ecc_contact_group ecg WHERE eci.ID=ech.CONTACT_ID AND  ech.GROUP_ID=ecg.ID AND  ech.GROUP_ID=:id";
    params.put("id", id);
    return (Integer) db.queryObject(sql, params, Integer.class);
  }
  
  /**
   * Each call wraps the pool's data source in a fresh JdbcTemplate just to read the next sequence
   * value.
   */
  public int getUniqueId(){
    return DBUtil.getSequence(new JdbcTemplate(dataSource),"seq_ecc_contact_info");
  }


  /**
   * Returns the ID of the contact with exactly this name.
   */
  public int getContactIdByName(String name) {
    Map<String,Object> params=new HashMap<String,Object>();
    String sql="SELECT ID FROM ecc_contact_info WHERE NAME=:name";
    params.put("name", name);
    return (Integer) db.queryObject(sql, params, Integer.class);
  }
 
}
