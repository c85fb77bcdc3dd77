/*
 * One row of a role's holders: the staff member's account and nickname, the corporation name and
 * the role name. All four are flat strings, with no ids.
 */
package cn.dy.system.pojo;

import java.io.Serializable;

/**
 * A staff member who holds a role, as queryStaffRole lists it.
 */
public class QueryRoleStaff implements Serializable {

	private static final long serialVersionUID = 1L;

	private String account;
	private String nickname;
	private String corp_name;
	private String role_name;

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

	public String getCorp_name() {
		return corp_name;
	}

	public void setCorp_name(String corp_name) {
		this.corp_name = corp_name;
	}

	public String getRole_name() {
		return role_name;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}
}
