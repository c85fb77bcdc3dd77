/*
 * Describes one role as a serializable bean: its id, name, owning corporation, description, a
 * parent role id and an update flag.
 */
package cn.dy.system.pojo;

import java.io.Serializable;

/**
 * sm_role_info 角色.
 */
public class Role implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String name;
	/**
	 * The corporation whose menu tree and function page draw on this role's granted menus. In the
	 * tests, roles of corporation 5 supply getFunTree(true, 5), while corporation 6 gets none.
	 */
	private long corp_id;
	private String description;
	private long parent_id;
	private String can_update;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getCorp_id() {
		return corp_id;
	}

	public void setCorp_id(long corp_id) {
		this.corp_id = corp_id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getParent_id() {
		return parent_id;
	}

	public void setParent_id(long parent_id) {
		this.parent_id = parent_id;
	}

	public String getCan_update() {
		return can_update;
	}

	public void setCan_update(String can_update) {
		this.can_update = can_update;
	}
}
