/*
 * Inserts ContactHolder rows, which link a contact to a group, into ecc_contact_holder through
 * DBExecuteUtil's object-to-table mapping.
 */
package cn.dy.system.dao;

import cn.dy.base.framework.db.DBConnectPool;
import cn.dy.base.framework.db.util.DBExecuteUtil;
import cn.dy.system.pojo.ContactHolder;

import javax.sql.DataSource;

public class ContactHolderDao {
  private DataSource dataSource;
  private DBExecuteUtil db;
  
  public ContactHolderDao() {
    db=new DBExecuteUtil();
    dataSource = DBConnectPool.create().getDataSource();
  }
  public int createHolder(ContactHolder contactHolder) throws Exception{
    return db.insert(contactHolder, "ecc_contact_holder");
  }
}
