/*
 * Bean for one staff record with int ids and pass-through getters and setters. Unlike Staff, it
 * has no status constants, no corp or role names and no toString override. It is Serializable with
 * a fixed serialVersionUID.
 */
package cn.dy.system.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * 库表ectim_staff-im 员工信息
 */

public class StaffInfo implements Serializable{
	
	/**
	 * Changing this value makes streams written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 2332348180511674393L;
	
	/**
	 * id and corp_id are int primitives that default to 0, while Staff uses long for the same
	 * kinds of ids.
	 */
	private int id;//员工ID
	private int corp_id;//所在企业
	private String account;//员工号
	/**
	 * The password is stored and returned exactly as set. With no toString override, printing an
	 * instance gives Object's class-name-and-hash text, not field values.
	 */
	private String password;//密码
	private String nickname;//昵称
	private Date pwd_update_date;//密码修改时间
	/**
	 * sts is free text here, and no constants or checks limit it.
	 */
	private String sts;//状态
	private Date create_date;//创建日期
	private String signature;//个性签名
	/**
	 * lock_time and the other Date fields are shared by reference and stay null until set.
	 */
	private Date lock_time;//锁定时间
	private String contact_nbr;//联系电话
	/**
	 * id_key is a String kept as given, and nothing ties it to syn_time.
	 */
	private String id_key;//同步id
	private Date syn_time;//同步时间
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getCorp_id() {
		return corp_id;
	}
	public void setCorp_id(int corp_id) {
		this.corp_id = corp_id;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public Date getPwd_update_date() {
		return pwd_update_date;
	}
	public void setPwd_update_date(Date pwd_update_date) {
		this.pwd_update_date = pwd_update_date;
	}
	public String getSts() {
		return sts;
	}
	public void setSts(String sts) {
		this.sts = sts;
	}
	public Date getCreate_date() {
		return create_date;
	}
	public void setCreate_date(Date create_date) {
		this.create_date = create_date;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public Date getLock_time() {
		return lock_time;
	}
	public void setLock_time(Date lock_time) {
		this.lock_time = lock_time;
	}
	public String getContact_nbr() {
		return contact_nbr;
	}
	public void setContact_nbr(String contact_nbr) {
		this.contact_nbr = contact_nbr;
	}
	public String getId_key() {
		return id_key;
	}
	public void setId_key(String id_key) {
		this.id_key = id_key;
	}
	public Date getSyn_time() {
		return syn_time;
	}
	public void setSyn_time(Date syn_time) {
		this.syn_time = syn_time;
	}

}
