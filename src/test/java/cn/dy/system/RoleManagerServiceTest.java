/*
 * Exercises the role service against the shared test database: creating, listing, modifying and
 * deleting roles, replacing and adding authorities, and paging the staff who hold a role.
 * Responses are judged by their response code, "0" for success and "-1" for refusal, and database
 * effects are checked with direct counts. The database is built once for the whole run, so each
 * test uses role names no other test uses.
 */
package cn.dy.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.dy.base.framework.esb.def.RepMessage;
import cn.dy.system.pojo.QueryRoleStaff;
import cn.dy.system.pojo.Role;
import cn.dy.system.service.RoleManagerService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RoleManagerServiceTest extends ModuleTestSupport {

    /**
     * Fetched from the one module loaded in ModuleTestSupport's static block.
     */
    private final RoleManagerService roles = service(RoleManagerService.class);

    private static int count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    @SuppressWarnings("unchecked")
    private List<String> authorities(long roleId) {
        return (List<String>) roles.queryAuthority(roleId).getContent().get("list");
    }

    @Test
    void listsRoles() {
        addRole("Lister", 1);
        List<?> list = (List<?>) roles.queryRole().getContent().get("list");
        assertTrue(list.stream().anyMatch(r -> "Lister".equals(((Role) r).getName())));
    }

    @Test
    void createsRoleButNotTwiceUnderOneName() {
        Role role = new Role();
        role.setName("Sales");
        role.setCorp_id(1);
        assertEquals("0", roles.createNewRole(role).getResponse_code());
        assertEquals(1, count("select count(1) from sm_role_info where name='Sales' and corp_id=1"));
        assertEquals(1, logged("创建角色为Sales的信息"));

        Role again = new Role();
        again.setName("Sales");
        // The second role carries no corporation, yet the same name is still refused, and the
        // count by name alone stays 1.
        assertEquals("-1", roles.createNewRole(again).getResponse_code());
        assertEquals(1, count("select count(1) from sm_role_info where name='Sales'"));
    }

    @Test
    void modifiesRole() {
        Role role = new Role();
        role.setId(addRole("Modified", 1));
        role.setName("Modified");
        role.setCorp_id(1);
        role.setDescription("changed");
        assertEquals("0", roles.modifyRole(role).getResponse_code());
        assertEquals(1, count("select count(1) from sm_role_info where name='Modified' and description='changed'"));
    }

    @Test
    void deletesRoleWithItsAuthoritiesAndRefusesMissingOne() {
        long id = addRole("Doomed", 1);
        // Authorities are granted first so the delete is shown to remove them along with the role.
        roles.setRoleFunction((int) id, new String[] { "f1", "f2" });

        assertEquals("0", roles.deleteRole(id).getResponse_code());
        assertEquals(0, count("select count(1) from sm_role_info where id=?", id));
        assertEquals(0, count("select count(1) from sm_authority_list where object_id=?", id));
        // An id with no row is refused rather than reported as a success.
        assertEquals("-1", roles.deleteRole(987654).getResponse_code());
    }

    @Test
    void setsAndAddsAuthorities() {
        long id = addRole("Granted", 1);
        roles.setRoleFunction((int) id, new String[] { "g1", "g2" });
        assertEquals(List.of("g1", "g2"), authorities(id).stream().sorted().toList());
        // setRoleFunction replaces the whole list: g1 and g2 are gone after setting g3.
        roles.setRoleFunction((int) id, new String[] { "g3" });
        assertEquals(List.of("g3"), authorities(id));
        assertEquals("0", roles.addAllRoleAuthority(id, "g5").getResponse_code());
        // Adding an authority the role already holds is refused and leaves the list unchanged.
        assertEquals("-1", roles.addAllRoleAuthority(id, "g3").getResponse_code());
        assertEquals(List.of("g3", "g5"), authorities(id).stream().sorted().toList());

        long other = addRole("Granted All", 1);
        assertEquals("0", roles.addAllRoleAuthority(other, "g4").getResponse_code());
        assertEquals(List.of("g4"), authorities(other));
    }

    @Test
    @SuppressWarnings("unchecked")
    void pagesStaffHoldingRole() {
        long id = addRole("Paged", 1);
        int group = addGroup("Paged Dept", 101);
        for (String account : List.of("p1", "p2", "p3")) {
            addStaff(group, account, List.of(id));
        }

        // With page 1 and page size 0 all three staff come back in List, so size 0 acts as no
        // limit here; every row carries the role's name.
        RepMessage all = roles.queryStaffRole(id, 1, 0);
        Map<String, Object> result = (Map<String, Object>) all.getContent().get("resultMap");
        assertEquals(3, result.get("totalCount"));
        List<QueryRoleStaff> staff = (List<QueryRoleStaff>) result.get("List");
        assertEquals(List.of("p1", "p2", "p3"), staff.stream().map(QueryRoleStaff::getAccount).sorted().toList());
        assertEquals("Paged", staff.get(0).getRole_name());

        // Page 2 of size 2 starts at offset (2-1)*2 = 2, leaving only the third row, while
        // totalCount still counts all three.
        result = (Map<String, Object>) roles.queryStaffRole(id, 2, 2).getContent().get("resultMap");
        assertEquals(1, ((List<?>) result.get("List")).size());
        assertEquals(3, result.get("totalCount"));
    }
}
