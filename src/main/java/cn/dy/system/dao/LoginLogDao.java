/*
 * Builds a paged login record list by combining rows from sm_login_his and sm_login_info and
 * joining each row to its sm_staff_info record. queryLoginLogByPage returns a map with the total
 * row count under total and the requested page of LoginLogRespone rows under list.
 */
package cn.dy.system.dao;

import cn.dy.base.framework.db.DBConnectPool;
import cn.dy.base.framework.db.DBUtil;
import cn.dy.system.pojo.LoginLogRespone;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public class LoginLogDao {
  
  private DataSource dataSource = DBConnectPool.create().getDataSource();
  private JdbcTemplate jdbcTemplate;
  private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
 
  protected static Logger logger = LoggerFactory.getLogger(LoginLogDao.class);
  
  public LoginLogDao() {
    if(jdbcTemplate == null){
      jdbcTemplate = new JdbcTemplate(dataSource);
    }
    if(namedParameterJdbcTemplate == null){
      namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
    }
  }

  public Object queryLoginLogByPage(Date beginTime, Date endTime, String nickname, int pageNum, int pageSize) {
    
    // The end time bounds only sm_login_his; sm_login_info rows are filtered by begin time alone.
    // UNION also drops rows that are identical in both tables.
    String sql = "select s.nickname,s.account,c.login_time,c.logout_time,c.client_ip,c.sts from" +
		" (select * from sm_login_his a where a.login_time>=:beginTime and a.login_time<=:endTime union select * from sm_login_info b where b.login_time>=:beginTime) c," +
		"sm_staff_info s where s.id=c.staff_id ";
	if(StringUtils.isNotEmpty(nickname)){
	  sql += " and s.nickname like :nickname";
	}
	sql += " order by c.login_time desc";
	
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	List<LoginLogRespone> list = new ArrayList<LoginLogRespone>();
	Map<String, Object> result = new HashMap<String, Object>();
	Map<String, Object> params = new HashMap<String, Object>();
	int total = 0;

	try {
	  
	  // The nickname parameter is always bound with surrounding wildcards for a substring match,
	  // so "li" becomes "%li%". It is used only when the like clause was appended.
	  params.put("nickname", "%"+nickname+"%");
	  params.put("beginTime", df.format(beginTime));
	  params.put("endTime", df.format(endTime));
	  
      // The total comes from running the full unpaged query and counting its rows, so every
      // matching row is fetched once before the page is read.
      total = namedParameterJdbcTemplate.query(
          sql, params, new BeanPropertyRowMapper<LoginLogRespone>(LoginLogRespone.class)).size();
     
      // A pageSize of 0 returns every row. Otherwise DBUtil rewrites the SQL and adds paging
      // parameters derived from pageNum and pageSize.
      if(pageSize == 0){
        list = namedParameterJdbcTemplate.query(
            sql, params, new BeanPropertyRowMapper<LoginLogRespone>(LoginLogRespone.class));
      }else{
        list = namedParameterJdbcTemplate.query(
            DBUtil.getPagingSql(sql), 
            DBUtil.parsePagingParam(params, pageNum,pageSize),
            new BeanPropertyRowMapper<LoginLogRespone>(LoginLogRespone.class)); 
      }
    } catch (Exception e) {
      // Any error is logged and rethrown.
      logger.warn("",e);
      throw e;
    }

	result.put("total", total);
	result.put("list", list);
    return result;
  }

}
