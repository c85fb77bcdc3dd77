/*
 * Links one contact to one department by id, within a corporation, as a serializable bean. When
 * the tests add staff, one row pairs the new contact_id with the chosen group_id, and deleting the
 * staff member removes it.
 */
package cn.dy.system.pojo;

import java.io.Serializable;

/**
 * ecc_contact_holder 联系人与分组的关系.
 */
public class ContactHolder implements Serializable {

	private static final long serialVersionUID = 1L;

	private int contact_id;
	private int group_id;
	private int corp_id;
	private int order_index;

	public int getContact_id() {
		return contact_id;
	}

	public void setContact_id(int contact_id) {
		this.contact_id = contact_id;
	}

	public int getGroup_id() {
		return group_id;
	}

	public void setGroup_id(int group_id) {
		this.group_id = group_id;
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
}
