/*
 * Holds one tree row with its list of children. GZTreeUtil fills the list by parent_id, and the
 * tests walk it through getChildren. The list starts empty, so a leaf, or a root with nothing
 * under it, answers isEmpty().
 */
package cn.dy.system.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of a menu or department tree: a row, and the nodes whose parent_id is its id.
 */
public class ZTreeNode implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Public, so tree code and tests set and read it directly. In the department tree, staff nodes
	 * carry 'c' plus the contact id.
	 */
	public String id;
	private String name;
	private String parent_id;
	private int order_index;
	private String sts;
	/**
	 * Marks the kind of node; department nodes in the group tree carry 'group'.
	 */
	private String dep;
	private List<ZTreeNode> children = new ArrayList<ZTreeNode>();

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

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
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

	public String getDep() {
		return dep;
	}

	public void setDep(String dep) {
		this.dep = dep;
	}

	public List<ZTreeNode> getChildren() {
		return children;
	}

	public void setChildren(List<ZTreeNode> children) {
		this.children = children;
	}
}
