/*
 * Checks the staff service: adding and updating staff with roles through UpdOrAddStaff, refusing a
 * duplicate account, dropping role ids that do not exist, viewing and deleting staff, and listing
 * roles. A staff member spans ecc_contact_info and sm_staff_info, joined by staff_id, with
 * department links in ecc_contact_holder and roles in sm_staff_role. The helpers query those
 * tables with jdbc directly.
 */
package cn.dy.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.dy.base.framework.esb.def.RepMessage;
import cn.dy.system.pojo.StaffRoleContact;
import cn.dy.system.service.ContactInfoService;
import cn.dy.system.util.MethodUtil;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ContactInfoServiceTest extends ModuleTestSupport {

    private final ContactInfoService contacts = service(ContactInfoService.class);

    /**
     * Returns the sm_staff_info row behind a contact, found through the contact's staff_id.
     */
    private static Map<String, Object> staffRow(int contactId) {
        return jdbc.queryForMap("select s.* from sm_staff_info s, ecc_contact_info c where s.id=c.staff_id and c.id=?",
                contactId);
    }

    /**
     * Returns the staff member's role ids in ascending order, so the lists compare in a fixed
     * order.
     */
    private static List<Long> roleIds(int contactId) {
        return jdbc.queryForList("select r.role_id from sm_staff_role r, ecc_contact_info c"
                + " where r.staff_id=c.staff_id and c.id=? order by r.role_id", Long.class, contactId);
    }

    @Test
    void addsThenUpdatesStaffWithRoles() {
        int group = addGroup("Staff Dept", 101);
        long clerk = addRole("Clerk", 1);
        long boss = addRole("Boss", 1);

        // With id 0, UpdOrAddStaff adds; code '2' means added. The content's contact_id is 'c'
        // plus the new contact id, hence substring(1).
        RepMessage added = contacts.UpdOrAddStaff(0, staff(group, "s100"), List.of(clerk));
        assertEquals("2", added.getResponse_code());
        int id = Integer.parseInt(((String) added.getContent().get("contact_id")).substring(1));
        // The stored password is MethodUtil.MD5 of the plain text that staff() supplied, 'pw'.
        assertEquals(MethodUtil.MD5("pw"), staffRow(id).get("password"));
        assertEquals(1, jdbc.queryForObject("select count(1) from ecc_contact_holder where contact_id=? and group_id=?",
                Integer.class, id, group));
        assertEquals(List.of(clerk), roleIds(id));

        StaffRoleContact changed = staff(group, "s100");
        // An update passes the contact id as the first argument and also sets it as eci_staff_id
        // on the bean; code '1' means updated.
        changed.setEci_staff_id(id);
        changed.setEci_password("new secret");
        changed.setEci_email("changed@example.com");
        assertEquals("1", contacts.UpdOrAddStaff(id, changed, List.of(clerk, boss)).getResponse_code());
        // The new password is hashed the same way, and afterwards the roles are exactly the two
        // ids passed.
        assertEquals(MethodUtil.MD5("new secret"), staffRow(id).get("password"));
        assertEquals("changed@example.com", jdbc.queryForObject("select email from ecc_contact_info where id=?",
                String.class, id));
        assertEquals(List.of(clerk, boss), roleIds(id));
    }

    @Test
    void duplicateAccountOrDeletedRoleRefused() {
        int group = addGroup("Dup Staff Dept", 101);
        long kept = addRole("Kept", 1);
        int id = addStaff(group, "s200", List.of(kept));

        // Reusing contact_nbr 's200' gives '-1', and no second sm_staff_info row appears.
        assertEquals("-1", contacts.UpdOrAddStaff(0, staff(group, "s200"), List.of()).getResponse_code());
        assertEquals(1, jdbc.queryForObject("select count(1) from sm_staff_info where contact_nbr='s200'", Integer.class));

        // Role id 987654 does not exist, yet the add still succeeds with '2'. The description
        // carries the deleted-role notice instead.
        RepMessage added = contacts.UpdOrAddStaff(0, staff(group, "s201"), List.of(987654));
        assertEquals("2", added.getResponse_code());
        assertTrue(added.getResponse_desc().contains("角色中有角色以被删除"), added.getResponse_desc());
        StaffRoleContact updated = staff(group, "s200");
        updated.setEci_staff_id(id);
        RepMessage rep = contacts.UpdOrAddStaff(id, updated, List.of(kept, 987654));
        assertEquals("1", rep.getResponse_code());
        assertTrue(rep.getResponse_desc().contains("角色中有角色以被删除"), rep.getResponse_desc());
        // On update the unknown role is also reported and skipped, so only the kept role is
        // stored.
        assertEquals(List.of(kept), roleIds(id));
    }

    @Test
    void viewsStaffWithRoles() {
        int group = addGroup("View Staff Dept", 101);
        long role = addRole("Viewer", 1);
        int id = addStaff(group, "s300", List.of(role));

        // getStaffRoleHole returns the contact number, account, department and roles together.
        // role_id comes back nested, here [[role]] for one role.
        StaffRoleContact staff = contacts.getStaffRoleHole(id);
        assertEquals("s300", staff.getEci_contact_nbr());
        assertEquals("s300 Name", staff.getEci_staff_account());
        assertEquals(group, staff.getEch_group_id());
        assertEquals(List.of(List.of((int) role)), staff.getRole_id());
    }

    @Test
    void deletesStaff() {
        int group = addGroup("Delete Staff Dept", 101);
        int id = addStaff(group, "s400", List.of(addRole("Leaver", 1)));
        int staffId = (Integer) staffRow(id).get("id");

        // Takes the 'c'-prefixed node id and removes the contact, its department link, the staff
        // row and its roles. A positive result means rows were deleted.
        assertTrue(contacts.delStaffRoleContact("c" + id) > 0);
        assertEquals(0, jdbc.queryForObject("select count(1) from ecc_contact_info where id=?", Integer.class, id));
        assertEquals(0, jdbc.queryForObject("select count(1) from ecc_contact_holder where contact_id=?", Integer.class, id));
        assertEquals(0, jdbc.queryForObject("select count(1) from sm_staff_info where id=?", Integer.class, staffId));
        assertEquals(0, jdbc.queryForObject("select count(1) from sm_staff_role where staff_id=?", Integer.class, staffId));

        // Deletion also works for a staff member without any roles.
        int withoutRoles = addStaff(group, "s401", List.of());
        assertTrue(contacts.delStaffRoleContact("c" + withoutRoles) > 0);
        assertEquals(0, jdbc.queryForObject("select count(1) from ecc_contact_info where id=?", Integer.class, withoutRoles));
        assertEquals(0, jdbc.queryForObject("select count(1) from sm_staff_info where contact_nbr='s401'", Integer.class));
    }

    @Test
    void listsRolesToChooseFrom() {
        long role = addRole("Choosable", 1);
        // getAllRole(true) lists [id, name] pairs, while getAllRole(false) returns an empty list.
        assertTrue(contacts.getAllRole(true).contains(List.of(role, "Choosable")));
        assertTrue(contacts.getAllRole(false).isEmpty());
    }
}
