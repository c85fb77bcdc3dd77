/*
 * Staff account bean with long ids and pass-through accessors. A nested Status class holds the
 * three string codes used for sts. toString is limited to a few display fields, which keeps the
 * password out of logged text. corp_name and role_name sit beside corp_id and role_id, but nothing
 * here keeps the names and ids in step.
 */
package cn.dy.system.pojo;

import java.io.Serializable;
import java.util.Date;

public class Staff implements Serializable {
	
	/**
	 * Changing this value makes earlier serialized Staff streams unreadable, with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -5874211273890197892L;
	
	/**
	 * The ids are long primitives, so an unset id reads as 0; StaffInfo keeps the same kinds of
	 * ids as int.
	 */
	private long id;// 'ID',
	private String account;// '员工号',
	private long corp_id;// '所在企业',
	private long role_id;// '角色id',
	private Date create_date;// '创建日期',
	private String nickname;// '昵称',
	/**
	 * The password is held exactly as passed to the setter and is returned unchanged by
	 * getPassword.
	 */
	private String password;// '密码',
	private Date pwd_update_date;// '密码修改时间',
	/**
	 * sts is a plain String; the setter does not check it against Status, so any value, including
	 * null, can be stored.
	 */
	private String sts;// '状态',
	private String signature;// '个性签名',
	private String call_out_nbr;// '主外显号码',
	/**
	 * lock_time is a Date shared by reference, and nothing here sets it when sts changes.
	 */
	private Date lock_time;// '锁定时间',
	private String contact_nbr;// '联系电话',
	private String id_key;// '同步id',
	private Date syn_time;// '同步时间',
	/**
	 * These names are held as given; setting corp_id or role_id does not update them.
	 */
	private String corp_name;//企业的名称
	private String role_name;//角色名称
	
	/**
	 * Compare sts with these constants using equals, not ==, since a value read from elsewhere
	 * need not be the same String instance.
	 */
	public static final class Status {
			public static final String Y = "Y"; // 正常
			public static final String N = "N"; // 停用
			public static final String L = "L"; // 锁定
		}

	public String getRole_name() {
		return role_name;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}

	public String getCorp_name() {
		return corp_name;
	}

	public void setCorp_name(String corp_name) {
		this.corp_name = corp_name;
	}

	public long getRole_id() {
		return role_id;
	}


	public void setRole_id(long role_id) {
		this.role_id = role_id;
	}


	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public long getCorp_id() {
		return corp_id;
	}

	public void setCorp_id(long corp_id) {
		this.corp_id = corp_id;
	}

	public Date getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Date create_date) {
		this.create_date = create_date;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getCall_out_nbr() {
		return call_out_nbr;
	}

	public void setCall_out_nbr(String call_out_nbr) {
		this.call_out_nbr = call_out_nbr;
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
	
	/**
	 * Ids, dates and status are left out, so two staff with the same account, corp, nickname and
	 * role print identically, and null fields print as "null".
	 */
	@Override
	public String toString() {
		// Only account, corp_name, nickname and role_name values are written out; password never appears.
		return new StringBuilder("Staff [")
			.append("account=").append(account).append(", corp_name=")
			.append(corp_name).append(", nickname=").append(nickname)
			.append(", role_name=").append(role_name).append("]")
			.toString();
	}

}
