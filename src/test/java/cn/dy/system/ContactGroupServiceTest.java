/*
 * Checks the department service: the group tree, viewing, adding and editing, uniqueness of names
 * among siblings, counting dependants, and deletion. Each test makes its own departments with
 * addGroup under 101 and gives them distinct names, because children are found by name.
 */
package cn.dy.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.dy.system.pojo.ContactGroup;
import cn.dy.system.pojo.ZTreeNode;
import cn.dy.system.service.ContactGroupService;

import java.util.List;

import org.junit.jupiter.api.Test;

class ContactGroupServiceTest extends ModuleTestSupport {

    private final ContactGroupService groups = service(ContactGroupService.class);

    private static List<String> names(ZTreeNode node) {
        return node.getChildren().stream().map(ZTreeNode::getName).toList();
    }

    /**
     * Returns the first direct child with that name, or null when there is none.
     */
    private static ZTreeNode child(ZTreeNode node, String name) {
        return node.getChildren().stream().filter(n -> name.equals(n.getName())).findFirst().orElse(null);
    }

    @Test
    void treeHoldsActiveDepartmentsAndTheirStaff() {
        int dept = addGroup("Tree Dept", 101);
        addGroup("Tree Team", dept);
        int closed = addGroup("Tree Closed", dept);
        // Closes the department by writing sts='0' straight into the table, bypassing the service.
        jdbc.update("update ecc_contact_group set sts='0' where id=?", closed);
        int staff = addStaff(dept, "t100", List.of());

        // The first element is the root, with id 101, under which the active departments are
        // nested.
        ZTreeNode root = (ZTreeNode) groups.getGroupTree(false).get(0);
        assertEquals("101", root.id);
        assertEquals("Default Corporation", root.getName());
        ZTreeNode node = child(root, "Tree Dept");
        assertEquals("group", node.getDep());
        // Sub-departments come before staff under a department. The staff node shows the name
        // addStaff gave it, 't100 Name'.
        assertEquals(List.of("Tree Team", "t100 Name"), names(node));
        // A staff node's id is 'c' plus the contact id, which keeps it apart from numeric
        // department ids.
        assertEquals("c" + staff, child(node, "t100 Name").id);
        // With true, closed departments such as 'Tree Closed' are listed as well.
        ZTreeNode all = child((ZTreeNode) groups.getGroupTree(true).get(0), "Tree Dept");
        assertTrue(names(all).contains("Tree Closed"));
    }

    @Test
    void viewsDepartment() {
        int id = addGroup("Viewed Dept", 101);
        ContactGroup group = groups.getContactGroupDetail(id);
        assertEquals("Viewed Dept", group.getName());
        assertEquals(101, group.getParent_id());
    }

    @Test
    void addsAndEditsDepartment() {
        int id = addGroup("Edited Dept", 101);
        ContactGroup group = groups.getContactGroupDetail(id);
        group.setName("Edited Dept 2");
        group.setPhone("555");

        // Returns the number of rows changed, 1 for this update.
        assertEquals(1, groups.updateContactGroup(id, group));
        ContactGroup stored = groups.getContactGroupDetail(id);
        assertEquals("Edited Dept 2", stored.getName());
        assertEquals("555", stored.getPhone());
    }

    @Test
    void duplicateNameAmongSiblingsRefused() {
        int parent = addGroup("Sibling Parent", 101);
        addGroup("Sibling", parent);
        int other = addGroup("Sibling Other", parent);

        // addGroup gives -1 when the name is already taken under the same parent. The same name
        // under 101 is allowed.
        assertEquals(-1, addGroup("Sibling", parent));
        assertTrue(addGroup("Sibling", 101) > 0);
        ContactGroup renamed = groups.getContactGroupDetail(other);
        renamed.setName("Sibling");
        // Renaming onto a sibling's name is refused with -1, and the stored name stays 'Sibling
        // Other'.
        assertEquals(-1, groups.updateContactGroup(other, renamed));
        assertEquals("Sibling Other", groups.getContactGroupDetail(other).getName());
    }

    @Test
    void countsDependantsAndDeletes() {
        int parent = addGroup("Busy Dept", 101);
        int staffed = addGroup("Staffed Dept", 101);
        int staff = addStaff(staffed, "t200", List.of());
        int empty = addGroup("Empty Dept", parent);

        // getChildNubs counts sub-departments plus staff: 'Busy Dept' has one sub-department and
        // 'Staffed Dept' one staff member. A 'c'-prefixed staff id counts 0.
        assertEquals(1, groups.getChildNubs(String.valueOf(parent)));
        assertEquals(1, groups.getChildNubs(String.valueOf(staffed)));
        assertEquals(0, groups.getChildNubs(String.valueOf(empty)));
        assertEquals(0, groups.getChildNubs("c" + staff));

        // After deletion, the detail lookup gives null and the parent's count drops from 1 to 0.
        assertEquals(1, groups.deleteContactGroup(empty));
        assertNull(groups.getContactGroupDetail(empty));
        assertEquals(0, groups.getChildNubs(String.valueOf(parent)));
    }
}
