/*
 * Holds one department row as a serializable bean with plain getters and setters. In the tests,
 * getContactGroupDetail returns it, and after a rename or a new phone number it goes back to
 * updateContactGroup to be stored.
 */
package cn.dy.system.pojo;

import java.io.Serializable;

/**
 * ecc_contact_group 部门(联系人分组); top departments hang under parent_id 101.
 */
public class ContactGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	/**
	 * Id of the parent department. The tests put top-level departments under 101, the id the group
	 * tree's root carries. A name must be unique among departments with the same parent_id, but
	 * may repeat under another parent.
	 */
	private int parent_id;
	private int corp_id;
	private int order_index;
	/**
	 * Status text. The tests close a department by setting it to '0', which keeps it out of
	 * getGroupTree(false) but not out of getGroupTree(true).
	 */
	private String sts;
	private String is_fixed;
	private String is_syn;
	private String strata;
	private String introduction;
	private String address;
	private String postcode;
	private String phone;
	private String fax;
	private String contact;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getParent_id() {
		return parent_id;
	}

	public void setParent_id(int parent_id) {
		this.parent_id = parent_id;
	}

	public int getCorp_id() {
		return corp_id;
	}

	public void setCorp_id(int corp_id) {
		this.corp_id = corp_id;
	}

	public int getOrder_index() {
		return order_index;
	}

	public void setOrder_index(int order_index) {
		this.order_index = order_index;
	}

	public String getSts() {
		return sts;
	}

	public void setSts(String sts) {
		this.sts = sts;
	}

	public String getIs_fixed() {
		return is_fixed;
	}

	public void setIs_fixed(String is_fixed) {
		this.is_fixed = is_fixed;
	}

	public String getIs_syn() {
		return is_syn;
	}

	public void setIs_syn(String is_syn) {
		this.is_syn = is_syn;
	}

	public String getStrata() {
		return strata;
	}

	public void setStrata(String strata) {
		this.strata = strata;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}
}
