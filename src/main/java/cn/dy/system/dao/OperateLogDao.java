/*
 * Reads and writes the operation log table sm_operation_log, copies a time range of it into
 * sm_operation_log_his and deletes that range. Each instance builds its JdbcTemplate and
 * NamedParameterJdbcTemplate over the pooled data source in the constructor, and the methods then
 * work through them. New entries get their id from the SEQ_SM_OPERATION_LOG sequence and the
 * current time inside addOperationLog. Time ranges are bound as "yyyy-MM-dd HH:mm:ss" strings and
 * include both ends. For rows to survive in the history table, copyOperateLogData must run before
 * deleteOperateLogData for the same range, and a delete writes its own log entry through
 * addOperationLog.
 */
package cn.dy.system.dao;

import cn.dy.base.framework.db.DBConnectPool;
import cn.dy.base.framework.db.DBUtil;
import cn.dy.base.framework.db.util.DBExecuteUtil;
import cn.dy.system.SystemModuleImp;
import cn.dy.system.pojo.OperateLogRequest;
import cn.dy.system.pojo.OperateLogRespone;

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
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;

public class OperateLogDao {
	/**
	 * Kept alongside the templates because addOperationLog builds a SimpleJdbcInsert directly on
	 * it.
	 */
	private DataSource dataSource;// 取得的数据库连接
	private JdbcTemplate jdbcTemplate; //数据库访问的模板
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	
	protected static Logger logger = LoggerFactory.getLogger(OperateLogDao.class);
	public OperateLogDao(){
		dataSource =  DBConnectPool.create().getDataSource();
		if(jdbcTemplate == null){
			jdbcTemplate = new JdbcTemplate(dataSource);
		}
		if(namedParameterJdbcTemplate == null){
			namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		}
	}
	
	/**
	 * Stores one entry and returns the row count from SimpleJdbcInsert. The id and time set here
	 * overwrite whatever the caller put on the bean, so the request object passed in is changed.
	 * Failures are logged at warn and rethrown.
	 */
	public int addOperationLog(OperateLogRequest operation){
		DBExecuteUtil db= new DBExecuteUtil();
		int i=0;
		try {
			SimpleJdbcInsert simpleJdbcInsert = new SimpleJdbcInsert(dataSource);
			simpleJdbcInsert.setTableName("sm_operation_log");
			operation.setOperation_id(DBUtil.getSequence(jdbcTemplate, "SEQ_SM_OPERATION_LOG"));
			operation.setOperate_time(new java.util.Date());
			// DBUtil.getMapObj turns the bean into a map. SimpleJdbcInsert reads the table's
			// metadata and inserts the entries whose keys match its column names.
			Map<String,Object> parameters = DBUtil.getMapObj(operation);
			i = simpleJdbcInsert.execute(parameters);
		} catch (Exception e) {
			logger.warn("", e);
			throw e;
		}
		return i;
	}

	/**
	 * Loads every row of the table, with no filter or paging. BeanPropertyRowMapper fills the
	 * OperateLogRequest properties whose names match the column names.
	 */
	public List<OperateLogRequest> getAllLog(){
		String sql = "select * from sm_operation_log";
		BeanPropertyRowMapper<OperateLogRequest> rowMapper = new BeanPropertyRowMapper<OperateLogRequest>(OperateLogRequest.class);
		List<OperateLogRequest> list = jdbcTemplate.query(sql,rowMapper);
		return list;
	}
	/**
	 * Returns a map with "list", the page of entries ordered newest first, and "total", the count
	 * of all matching rows. Entries are joined to sm_staff_info by staff_id, so a log row without
	 * a matching staff record is never returned. A pageSize of 0 returns all matching rows;
	 * otherwise the paged SQL and parameters come from DBUtil.getPagingSql and parsePagingParam.
	 */
	public Object queryOperateLogWithCondition(String nickname,String moduleName,  
			String childModuleName,Date beginTime,Date endTime,int pageNum,int pageSize){		
		
		String sql = "select a.operation_id,c.account,c.nickname,a.operate_time,a.module,a.child_module,a.operation_obj,a.operation_name,a.operate_content" +
				     " from sm_operation_log a,sm_staff_info c" +
				     " where a.staff_id=c.id and a.operate_time>=:beginTime and a.operate_time<=:endTime";
		
		// Each optional filter is appended only when its argument is non-empty. It uses LIKE with
		// the value wrapped in %, so the nickname "li" matches any nickname containing "li".
		if(StringUtils.isNotEmpty(nickname)){
			sql = sql +" and c.nickname like :nickname ";
		}
		if(StringUtils.isNotEmpty(moduleName)){
			sql = sql +" and a.module like :moduleName ";
		}
		if(StringUtils.isNotEmpty(childModuleName)){
			sql = sql +" and a.child_module like :childModuleName ";
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		// The ordering is appended after every filter so that it stays at the end of the statement
		// the paging wrapper receives.
		sql = sql +" order by a.operate_time desc";
	
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nickname", "%"+nickname+"%");
		params.put("moduleName", "%"+moduleName+"%");
		params.put("childModuleName", "%"+childModuleName+"%");
		params.put("beginTime", df.format(beginTime));
		params.put("endTime", df.format(endTime));
		
		Map<String,Object> resultMap = new HashMap<String,Object>();
		List<OperateLogRespone> list = new ArrayList<OperateLogRespone>();
		int total = 0;
		try {
			// The total comes from running the full query and counting the mapped rows, so each
			// call reads every matching row once, even when only one page is returned.
			total = namedParameterJdbcTemplate.query(sql, params,
					new BeanPropertyRowMapper<OperateLogRespone>(OperateLogRespone.class)).size();
			if(pageSize==0){
				list =    namedParameterJdbcTemplate.query(sql,  params,
						new BeanPropertyRowMapper<OperateLogRespone>(OperateLogRespone.class));				    
			}else{
				list = namedParameterJdbcTemplate.query(DBUtil
						.getPagingSql(sql), DBUtil
						.parsePagingParam(params, pageNum, pageSize),
						new BeanPropertyRowMapper<OperateLogRespone>(
								OperateLogRespone.class));
			}
		} catch (Exception e) {
			logger.warn("", e);
			throw e;
		}
	
		resultMap.put("list", list);
		resultMap.put("total", total);
		return resultMap;
	}

	/**
	 * Copies every log row whose operate_time lies within the inclusive range into the history
	 * table with select *, so the history table's columns must line up with the log table's in
	 * order. Returns the number of rows inserted and writes no log entry of its own.
	 */
	public int copyOperateLogData(Date beginTime, Date endTime) {
		String sql = "insert into sm_operation_log_his select * from sm_operation_log l where l.operate_time>=:beginTime and l.operate_time<=:endTime";
		Map<String,Object> params = new HashMap<String,Object>();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		params.put("beginTime", df.format(beginTime));
		params.put("endTime", df.format(endTime));
		int update = namedParameterJdbcTemplate.update(sql, params);
	
		return update;
	}

	/**
	 * Deletes the same inclusive range, then records the action through addOperateCopyLog, and
	 * returns the number of rows deleted. A failed delete is logged and rethrown, and then no
	 * record is written.
	 */
	public int deleteOperateLogData(Date beginTime, Date endTime) {
		String sql = "delete from sm_operation_log where sm_operation_log.operate_time>=:beginTime and sm_operation_log.operate_time<=:endTime";
		Map<String,Object> params = new HashMap<String,Object>();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		int delete = 0;
		try {
			params.put("beginTime", df.format(beginTime));
			params.put("endTime", df.format(endTime));
			delete = namedParameterJdbcTemplate.update(sql, params);
			// The record is written after the delete, so this call cannot remove the entry it
			// creates.
			addOperateCopyLog(df.format(beginTime),df.format(endTime));
		} catch (Exception e) {
			logger.warn("", e);
			throw e;
		}
		return delete;
	}
	/**
	 * Builds an entry describing the backup of the given range, attributed to the staff, corp,
	 * user and dept values read from SystemModuleImp.context; an absent key leaves 0 or an empty
	 * string. Any failure is printed and logged but not rethrown, including parseInt throwing on a
	 * non-numeric id, so the caller's delete count is still returned.
	 */
	private void addOperateCopyLog(String beginTime, String endTime) {
		
		try {
			OperateLogRequest operateLogRequest = new OperateLogRequest();
			int staff_id = 0;
			int corp_id = 0;	
			if(SystemModuleImp.context.getContextByName("staff_id")!=null)
				staff_id = Integer.parseInt(SystemModuleImp.context.getContextByName("staff_id"));
			if(SystemModuleImp.context.getContextByName("corp_id")!=null)
				corp_id = Integer.parseInt(SystemModuleImp.context.getContextByName("corp_id"));
			
			int user_id = 0;
			if(SystemModuleImp.context.getContextByName("user_id")!=null)
				user_id = Integer.parseInt(SystemModuleImp.context.getContextByName("user_id"));
			int dept_id = 0;
			if(SystemModuleImp.context.getContextByName("dept_id")!=null)
				dept_id = Integer.parseInt(SystemModuleImp.context.getContextByName("dept_id"));
			String user_name = "";
			if(SystemModuleImp.context.getContextByName("user_name")!=null)
				user_name = SystemModuleImp.context.getContextByName("user_name");
			String dept_name = "";
			if(SystemModuleImp.context.getContextByName("dept_name")!=null)
				dept_name = SystemModuleImp.context.getContextByName("dept_name");
			// This 0 is replaced by a sequence value inside addOperationLog.
			operateLogRequest.setOperation_id(0);
			operateLogRequest.setOperation_name("备份操作日志");
			operateLogRequest.setStaff_id(staff_id);
			operateLogRequest.setCorp_id(corp_id);
			operateLogRequest.setOperate_time(new java.util.Date());
			operateLogRequest.setOperate_content("备份了"+beginTime+"到"+endTime+"时间段内的操作日志!");
			operateLogRequest.setModule("系统模块");
			operateLogRequest.setChild_module("操作日志模块");
			operateLogRequest.setOperation_obj("操作日志");
			operateLogRequest.setUser_id(user_id);
			operateLogRequest.setUser_name(user_name);
			operateLogRequest.setDept_id(dept_id);
			operateLogRequest.setDept_name(dept_name);
			addOperationLog(operateLogRequest);
		} catch (Exception e) {
			e.printStackTrace();
			logger.warn("", e);
		}
	}
}
