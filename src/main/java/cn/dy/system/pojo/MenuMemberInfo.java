/*
 * Holds one menu (function) row as a serializable bean. The menu service inserts, updates, moves
 * and deletes these rows, and the per-corporation function page lists them.
 */
package cn.dy.system.pojo;

import java.io.Serializable;

/**
 * sm_function_info 功能菜单; top menus hang under parent_id 'ROOT'.
 */
public class MenuMemberInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Public as well as behind accessors, and the tests assign it directly. The id is chosen by
	 * the caller, not generated, and a second menu with a taken id is refused.
	 */
	public String id;
	private String name;
	private String description;
	private int pri;
	/**
	 * Either 'ROOT' or the id of another menu. moveFunction with 'inner' changes it to the target
	 * menu.
	 */
	public String parent_id;
	private int is_delete;
	private int width;
	private int height;
	private String target;
	/**
	 * 1 for an active menu. Menus with 0 are left out of getFunTree(false) and of getChildNums,
	 * but the menu still exists.
	 */
	private int sts;
	private String content;
	private String style;
	/**
	 * Position among siblings. createNewFunction renumbers siblings to 1, 2, 3, moveFunction
	 * reassigns it, and ZTreeUtil sorts siblings by it.
	 */
	public int order_index;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getPri() {
		return pri;
	}

	public void setPri(int pri) {
		this.pri = pri;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public int getIs_delete() {
		return is_delete;
	}

	public void setIs_delete(int is_delete) {
		this.is_delete = is_delete;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public int getSts() {
		return sts;
	}

	public void setSts(int sts) {
		this.sts = sts;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public int getOrder_index() {
		return order_index;
	}

	public void setOrder_index(int order_index) {
		this.order_index = order_index;
	}
}
