/*
 * Maintains role-to-function authority rows in sm_authority_list, always with object_type 2 for
 * roles. Each write method builds its own DataSourceTransactionManager over the current data
 * source and commits or rolls back around a single statement. The named-parameter template runs on
 * that same data source, so the statement joins the transaction. setDataSource swaps both the
 * source and the template, so later calls use the new database.
 */
package cn.dy.system.dao;

import cn.dy.base.framework.db.DBConnectPool;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

public class AuthorityDao {
  protected static Logger logger = LoggerFactory.getLogger(AuthorityDao.class);

  private DataSource dataSource = DBConnectPool.create().getDataSource();
  private NamedParameterJdbcTemplate jdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

  private final static String GET_ROLE_AUTHORITY = 
      "select func_id\n" + 
      "  from sm_authority_list\n" + 
      " where object_id = :role_id and object_type = 2";
  
  public void setDataSource(DataSource ds){
    dataSource = ds;
    jdbcTemplate = new NamedParameterJdbcTemplate(ds);
  }
  public DataSource getDataSource(){
    return dataSource;
  }
  
  /**
   * Deletes all of the role's authority rows in one transaction. A data access error is rolled
   * back, printed and rethrown.
   */
  public void removeRoleAuthorities(long id){
    DataSourceTransactionManager transManager = new DataSourceTransactionManager(dataSource);
    DefaultTransactionDefinition transDef = new DefaultTransactionDefinition();
    // PROPAGATION_REQUIRED joins a transaction already bound to this data source on the current
    // thread, and otherwise starts a new one.
    transDef.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
    TransactionStatus status = transManager.getTransaction(transDef);
   
    try {
      Map<String,Object> params = new LinkedHashMap<String, Object>();
      params.put("object_id", id);
      params.put("object_type",2);
      
      jdbcTemplate.update("delete from sm_authority_list where object_id = :object_id and object_type = :object_type", params);
      transManager.commit(status);
      
    } catch (DataAccessException e) {
      transManager.rollback(status);
      e.printStackTrace();
      throw e;
    }
  }
  
  /**
   * Inserts one authority row linking the role to the function and returns true when the insert
   * reports at least one affected row. Unlike removeRoleAuthorities, a DataAccessException is
   * rolled back and printed but not rethrown, so the caller only sees false.
   */
  public boolean addRoleAuthority(long id,String func_id){
    DataSourceTransactionManager transManager = new DataSourceTransactionManager(dataSource);
    DefaultTransactionDefinition transDef = new DefaultTransactionDefinition();
    transDef.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
    TransactionStatus status = transManager.getTransaction(transDef);
    boolean flag = false;
    int result = 0;
    try {
      Map<String,Object> params = new LinkedHashMap<String, Object>();
      params.put("object_id", id);
      params.put("func_id",func_id);
      params.put("object_type", 2);
      result = jdbcTemplate.update("insert into sm_authority_list(object_id, func_id, object_type)" +
          "values (:object_id, :func_id, :object_type)", params);
      if(result > 0){
        flag = true;
      }else {
        flag = false;
      }
      // The commit runs only after the update has returned normally; on the exception path only
      // the rollback runs.
      transManager.commit(status);
    } catch (DataAccessException e) {
      transManager.rollback(status);
      e.printStackTrace();
    }
    
    return flag;
  }
}
