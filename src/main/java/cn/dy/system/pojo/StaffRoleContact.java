/*
 * Bean that joins staff, contact-group and role data in one serializable object. It has int ids,
 * String fields and a raw List for role ids. Getters and setters pass values through unchanged.
 */
package cn.dy.system.pojo;

import java.io.Serializable;
import java.util.List;

public class StaffRoleContact implements Serializable{
	
	/**
	 * Changing this value breaks deserialization of streams written under the old value.
	 */
	private static final long serialVersionUID = -7931666009806425846L;

	/**
	 * The int ids default to 0 when never set.
	 */
	private int ech_group_id;// 联系人分组ID
	private int ecg_corp_id;// 所在企业
	private int eci_staff_id;// 员工ID
	private String eci_staff_account;// 员工号
	private String eci_sts;// 状态
	private String eci_gender;// 性别
	private String eci_email;// 电子邮箱
	/**
	 * The password is held and returned exactly as passed in.
	 */
	private String eci_password;// 密码
	private String eci_contact_nbr;// 联系电话
	/**
	 * role_id is a raw List, so element types are not checked at compile time. It stays null until
	 * set, and the getter returns the stored list itself, so changes made by a caller show up in
	 * this object.
	 */
	private List role_id;// 角色id

	public int getEch_group_id() {
		return ech_group_id;
	}

	public void setEch_group_id(int ech_group_id) {
		this.ech_group_id = ech_group_id;
	}

	public int getEcg_corp_id() {
		return ecg_corp_id;
	}

	public void setEcg_corp_id(int ecg_corp_id) {
		this.ecg_corp_id = ecg_corp_id;
	}

	public int getEci_staff_id() {
		return eci_staff_id;
	}

	public void setEci_staff_id(int eci_staff_id) {
		this.eci_staff_id = eci_staff_id;
	}

	public String getEci_staff_account() {
		return eci_staff_account;
	}

	public void setEci_staff_account(String eci_staff_account) {
		this.eci_staff_account = eci_staff_account;
	}

	public String getEci_sts() {
		return eci_sts;
	}

	public void setEci_sts(String eci_sts) {
		this.eci_sts = eci_sts;
	}

	public String getEci_gender() {
		return eci_gender;
	}

	public void setEci_gender(String eci_gender) {
		this.eci_gender = eci_gender;
	}

	public String getEci_email() {
		return eci_email;
	}

	public void setEci_email(String eci_email) {
		this.eci_email = eci_email;
	}

	public String getEci_password() {
		return eci_password;
	}

	public void setEci_password(String eci_password) {
		this.eci_password = eci_password;
	}

	public String getEci_contact_nbr() {
		return eci_contact_nbr;
	}

	public void setEci_contact_nbr(String eci_contact_nbr) {
		this.eci_contact_nbr = eci_contact_nbr;
	}

	/**
	 * Being static, this getter is not reported as a bean property; it only exposes the
	 * serialVersionUID constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public List getRole_id() {
		return role_id;
	}

	/**
	 * Stores the caller's list reference without copying, so the caller and this object share
	 * later changes.
	 */
	public void setRole_id(List role_id) {
		this.role_id = role_id;
	}
}
