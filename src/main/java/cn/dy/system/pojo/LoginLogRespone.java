/*
 * Carries one login record for display: who logged in (nickname, account), when the login and
 * logout happened, from which client_ip, and a status. The login log query returns pages of these,
 * built from both current and history logins; in the tests they are listed newest login first.
 */
package cn.dy.system.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * A login, as the login log query lists it.
 */
public class LoginLogRespone implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nickname;
	private String account;
	private Date login_time;
	private Date logout_time;
	private String client_ip;
	private String sts;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public Date getLogin_time() {
		return login_time;
	}

	public void setLogin_time(Date login_time) {
		this.login_time = login_time;
	}

	public Date getLogout_time() {
		return logout_time;
	}

	public void setLogout_time(Date logout_time) {
		this.logout_time = logout_time;
	}

	public String getClient_ip() {
		return client_ip;
	}

	public void setClient_ip(String client_ip) {
		this.client_ip = client_ip;
	}

	public String getSts() {
		return sts;
	}

	public void setSts(String sts) {
		this.sts = sts;
	}
}
