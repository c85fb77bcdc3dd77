/*
 * Bean for one operation-log entry, combining log fields with the staff account and nickname. Its
 * getters and setters pass values through unchanged, and a toString lists every field. It is
 * Serializable with a fixed serialVersionUID.
 */
package cn.dy.system.pojo;

import java.io.Serializable;
import java.util.Date;

public class OperateLogRespone implements Serializable{
	
	/**
	 * Changing this value breaks deserialization of streams written under the old value.
	 */
	private static final long serialVersionUID = 1489772473867911065L;
	
	/**
	 * operation_id is a primitive int, so an entry that was never given an id reports 0 rather
	 * than null.
	 */
	private int operation_id;//日志id
	private String account;//员工账号
	private String nickname;//员工姓名
	/**
	 * operate_time is a mutable Date shared by reference with whoever set it or later reads it.
	 */
	private Date operate_time;//操作时间
	private String module;//所属功能模块
	private String child_module;//子模块
	private String operation_obj;//操作对象
	private String operation_name;//操作名称
	/**
	 * operate_content is free text with no length limit or escaping in this class.
	 */
	private String operate_content;//操作内容
	public int getOperation_id() {
		return operation_id;
	}
	public void setOperation_id(int operation_id) {
		this.operation_id = operation_id;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public Date getOperate_time() {
		return operate_time;
	}
	public void setOperate_time(Date operate_time) {
		this.operate_time = operate_time;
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
	public String getOperation_name() {
		return operation_name;
	}
	public void setOperation_name(String operation_name) {
		this.operation_name = operation_name;
	}
	public String getOperate_content() {
		return operate_content;
	}
	public void setOperate_content(String operate_content) {
		this.operate_content = operate_content;
	}
	
	/**
	 * Fields are written in declaration order by concatenation. Null values print as "null", and
	 * operate_time prints in the JVM default time zone.
	 */
	@Override
	public String toString() {
		return "OperateLogRespone [operation_id=" + operation_id
				+ ", account=" + account + ", nickname=" + nickname
				+ ", operate_time=" + operate_time + ", module=" + module
				+ ", child_module=" + child_module + ", operation_obj="
				+ operation_obj + ", operation_name=" + operation_name
				+ ", operate_content=" + operate_content + "]";
	}
}
