/*
 * Carries one login session as a serializable bean with pass-through getters and setters. A
 * toString joins every field into one line of text. Date fields are shared by reference, and the
 * int ids default to 0 when never set.
 */
package cn.dy.system.pojo;

import java.io.Serializable;
import java.util.Date;

public class LoginLog implements Serializable {
	
	/**
	 * Changing this value makes previously serialized LoginLog streams fail to deserialize.
	 */
	private static final long serialVersionUID = -5023700707661415504L;
	
	private String token_id;//token
	private int staff_id;//员工id
	private int cord_id;//内部座席id
	private String client_ip;//客户端ip
	private Date login_time;//登录时间
	/**
	 * The accessors follow this spelling, getLogout_Tiime and setLogout_Tiime, so the bean
	 * property name is logout_Tiime.
	 */
	private Date logout_Tiime;//登出时间
	private Date pulse_time;//最新一次心跳时间
	/**
	 * permanent is a String flag, so any text or null can be stored, and no check is made here.
	 */
	private String permanent;//是否永久性
	private String sts;//状态
	private String login_method;//登陆方法

	public String getToken_id() {
		return token_id;
	}
	public void setToken_id(String token_id) {
		this.token_id = token_id;
	}
	public int getStaff_id() {
		return staff_id;
	}
	public void setStaff_id(int staff_id) {
		this.staff_id = staff_id;
	}
	public int getCord_id() {
		return cord_id;
	}
	public void setCord_id(int cord_id) {
		this.cord_id = cord_id;
	}
	public String getClient_ip() {
		return client_ip;
	}
	public void setClient_ip(String client_ip) {
		this.client_ip = client_ip;
	}
	public Date getLogin_time() {
		return login_time;
	}
	public void setLogin_time(Date login_time) {
		this.login_time = login_time;
	}
	public Date getLogout_Tiime() {
		return logout_Tiime;
	}
	public void setLogout_Tiime(Date logout_Tiime) {
		this.logout_Tiime = logout_Tiime;
	}
	public Date getPulse_time() {
		return pulse_time;
	}
	public void setPulse_time(Date pulse_time) {
		this.pulse_time = pulse_time;
	}
	public String getPermanent() {
		return permanent;
	}
	public void setPermanent(String permanent) {
		this.permanent = permanent;
	}
	public String getSts() {
		return sts;
	}
	public void setSts(String sts) {
		this.sts = sts;
	}
	public String getLogin_method() {
		return login_method;
	}
	public void setLogin_method(String login_method) {
		this.login_method = login_method;
	}
	
	/**
	 * Plain string concatenation writes null fields as "null" and Date fields through
	 * Date.toString in the JVM default time zone. token_id is written out in full.
	 */
	@Override
	public String toString() {
		return "LoginLog [token_id=" + token_id + ", staff_id=" + staff_id
				+ ", cord_id=" + cord_id + ", client_ip=" + client_ip
				+ ", login_time=" + login_time + ", logout_Tiime="
				+ logout_Tiime + ", pulse_time=" + pulse_time + ", permanent="
				+ permanent + ", sts=" + sts + ", login_method=" + login_method
				+ "]";
	}
}
