/*
 * Pairs one staff id with one role id. A staff member with several roles has one pair per role.
 */
package cn.dy.system.pojo;

import java.io.Serializable;

/**
 * sm_staff_role 员工与角色的关系.
 */
public class StaffRole implements Serializable {

	private static final long serialVersionUID = 1L;

	private int role_id;
	private int staff_id;

	public int getRole_id() {
		return role_id;
	}

	public void setRole_id(int role_id) {
		this.role_id = role_id;
	}

	public int getStaff_id() {
		return staff_id;
	}

	public void setStaff_id(int staff_id) {
		this.staff_id = staff_id;
	}
}
