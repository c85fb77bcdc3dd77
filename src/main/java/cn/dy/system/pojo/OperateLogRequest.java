/*
 * Describes one operation log entry: who acted (staff, user and department ids and names), in
 * which corporation, module and child module, on what object, what was done and when. The same
 * type goes into addOperateLog and comes back from getAllOperatLog. Queries by name or time return
 * OperateLogRespone rows instead.
 */
package cn.dy.system.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * sm_operation_log 操作日志.
 */
public class OperateLogRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Row key. Backup copies rows to sm_operation_log_his under the same operation_id and then
	 * removes them from sm_operation_log.
	 */
	private int operation_id;
	/**
	 * Joined to sm_staff_info, so queries can filter on part of the operator's nickname ('Operat'
	 * finds 'Operator').
	 */
	private int staff_id;
	private int corp_id;
	private String operation_name;
	/**
	 * The time the range queries, the backup and the delete filter on.
	 */
	private Date operate_time;
	private String operate_content;
	private String module;
	/**
	 * Query filter alongside module. A module given as 'Query' matches by part of its text, and
	 * the child module narrows the result further.
	 */
	private String child_module;
	private String operation_obj;
	private int user_id;
	private String user_name;
	private int dept_id;
	private String dept_name;

	public int getOperation_id() {
		return operation_id;
	}

	public void setOperation_id(int operation_id) {
		this.operation_id = operation_id;
	}

	public int getStaff_id() {
		return staff_id;
	}

	public void setStaff_id(int staff_id) {
		this.staff_id = staff_id;
	}

	public int getCorp_id() {
		return corp_id;
	}

	public void setCorp_id(int corp_id) {
		this.corp_id = corp_id;
	}

	public String getOperation_name() {
		return operation_name;
	}

	public void setOperation_name(String operation_name) {
		this.operation_name = operation_name;
	}

	public Date getOperate_time() {
		return operate_time;
	}

	public void setOperate_time(Date operate_time) {
		this.operate_time = operate_time;
	}

	public String getOperate_content() {
		return operate_content;
	}

	public void setOperate_content(String operate_content) {
		this.operate_content = operate_content;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getChild_module() {
		return child_module;
	}

	public void setChild_module(String child_module) {
		this.child_module = child_module;
	}

	public String getOperation_obj() {
		return operation_obj;
	}

	public void setOperation_obj(String operation_obj) {
		this.operation_obj = operation_obj;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public int getDept_id() {
		return dept_id;
	}

	public void setDept_id(int dept_id) {
		this.dept_id = dept_id;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
}
