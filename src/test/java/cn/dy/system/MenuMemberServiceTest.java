/*
 * Checks the menu service over sm_function_info. It covers viewing and listing, the full and
 * per-corporation trees, adding with sibling renumbering, refusing duplicate ids and names,
 * updating, deleting, moving, and a corporation's function page. Each test uses its own id prefix,
 * and sibling order is read from order_index in the table.
 */
package cn.dy.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.dy.base.framework.esb.def.RepMessage;
import cn.dy.base.framework.lang.Page;
import cn.dy.system.pojo.MenuMemberInfo;
import cn.dy.system.pojo.ZTreeNode;
import cn.dy.system.service.MenuMemberService;
import cn.dy.system.service.RoleManagerService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MenuMemberServiceTest extends ModuleTestSupport {

    private final MenuMemberService menus = service(MenuMemberService.class);

    /**
     * Builds an active menu (sts 1), setting id and parent_id through the public fields.
     */
    private static MenuMemberInfo menu(String id, String name, String parentId) {
        MenuMemberInfo menu = new MenuMemberInfo();
        menu.id = id;
        menu.setName(name);
        menu.parent_id = parentId;
        menu.setSts(1);
        return menu;
    }

    /**
     * Returns a menu's child ids in order_index order, read from the table rather than through the
     * service.
     */
    private static List<String> children(String parentId) {
        return jdbc.queryForList("select id from sm_function_info where parent_id=? order by order_index",
                String.class, parentId);
    }

    /**
     * Returns the direct child with that id and throws when it is missing, so a missing node fails
     * the test at once.
     */
    private static ZTreeNode child(ZTreeNode node, String id) {
        return node.getChildren().stream().filter(n -> id.equals(n.id)).findFirst().orElseThrow();
    }

    private static List<String> ids(ZTreeNode node) {
        return node.getChildren().stream().map(n -> n.id).toList();
    }

    @Test
    void viewsMenu() {
        menus.insertFunction(menu("v1", "View One", "ROOT"));
        // getMenuMemberInfo wraps the menu under 'menumemberinfo' with code '0'. getFunctionDetail
        // returns the bean itself.
        RepMessage rep = menus.getMenuMemberInfo("v1");
        assertEquals("0", rep.getResponse_code());
        assertEquals("View One", ((MenuMemberInfo) rep.getContent().get("menumemberinfo")).getName());
        assertEquals("View One", menus.getFunctionDetail("v1").getName());
    }

    @Test
    void listsAllMenus() {
        menus.insertFunction(menu("l1", "List One", "ROOT"));
        // With a null argument, the full menu list includes l1.
        assertTrue(menus.getallMenuMemberInfo(null).stream().anyMatch(m -> "l1".equals(m.id)));
    }

    @Test
    void treeNestsMenusInOrderAndLeavesOutInactiveOnes() {
        menus.insertFunction(menu("t1", "Tree", "ROOT"));
        menus.insertFunction(menu("t1b", "Tree B", "t1"));
        menus.insertFunction(menu("t1a", "Tree A", "t1"));
        MenuMemberInfo inactive = menu("t1c", "Tree C", "t1");
        inactive.setSts(0);
        menus.insertFunction(inactive);

        // getFunTree(false) leaves out the sts 0 menu t1c. Siblings follow insertion order, t1b
        // before t1a, not id order.
        ZTreeNode root = (ZTreeNode) menus.getFunTree(false).get(0);
        assertEquals("ROOT", root.id);
        assertEquals(List.of("t1b", "t1a"), ids(child(root, "t1")));
        // The two-argument form with -1 also keeps the inactive t1c, placed after the others.
        ZTreeNode all = (ZTreeNode) menus.getFunTree(true, -1).get(0);
        assertEquals(List.of("t1b", "t1a", "t1c"), ids(child(all, "t1")));
    }

    @Test
    void corporationTreeHoldsOnlyItsRolesMenus() {
        menus.insertFunction(menu("g1", "Granted", "ROOT"));
        menus.insertFunction(menu("g1a", "Granted A", "g1"));
        menus.insertFunction(menu("g2", "Not Granted", "ROOT"));
        // The role belongs to corporation 5 and is granted g1 and its child g1a. g2 is granted to
        // no role.
        long role = addRole("Corp Tree Role", 5);
        service(RoleManagerService.class).setRoleFunction((int) role, new String[] { "g1", "g1a" });

        // For corporation 5 the tree holds only the granted menus, nested as usual. Corporation 6
        // has no roles with grants here, so its root is empty.
        ZTreeNode root = (ZTreeNode) menus.getFunTree(true, 5).get(0);
        assertEquals(List.of("g1"), ids(root));
        assertEquals(List.of("g1a"), ids(child(root, "g1")));
        assertTrue(((ZTreeNode) menus.getFunTree(true, 6).get(0)).getChildren().isEmpty());
    }

    @Test
    void addsMenusRenumberingSiblings() {
        menus.insertFunction(menu("a1", "Add Parent", "ROOT"));
        menus.insertFunction(menu("a1x", "Add X", "a1"));
        menus.insertFunction(menu("a1y", "Add Y", "a1"));
        // Spreads the siblings' order_index values to multiples of 5, so that the renumbering
        // below is visible.
        jdbc.update("update sm_function_info set order_index = order_index * 5 where parent_id='a1'");

        // createNewFunction adds a1z under a1 and renumbers a1's children.
        assertEquals("0", menus.createNewFunction(menu("a1z", "Add Z", "a1")).getResponse_code());
        assertEquals("0", menus.addMenuMemberInfo(menu("a2", "Add Two", "ROOT")).getResponse_code());
        // Reloads the module as user 'guest' to show that creating still works. The finally block
        // restores TEST_CONTEXT, so later tests are not left running as guest.
        module.loadModule(context(Map.of("user_name", "guest")));
        try {
            assertEquals("0", menus.createNewFunction(menu("a3", "Add Three", "ROOT")).getResponse_code());
        } finally {
            module.loadModule(TEST_CONTEXT);
        }

        // Ordered by id, a1x, a1y and a1z now hold 1, 2 and 3, whatever gaps they had before.
        assertEquals(List.of(1, 2, 3), jdbc.queryForList(
                "select order_index from sm_function_info where parent_id='a1' order by id", Integer.class));
        assertEquals("Add Two", menus.getFunctionDetail("a2").getName());
        assertEquals("Add Three", menus.getFunctionDetail("a3").getName());
    }

    @Test
    void duplicateMenuIdOrNameRefused() {
        menus.insertFunction(menu("d1", "Dup One", "ROOT"));

        // A taken id is refused with '应用标识重名', and a taken name with '应用名称重名'.
        RepMessage sameId = menus.insertFunction(menu("d1", "Dup Other", "ROOT"));
        assertEquals("-1", sameId.getResponse_code());
        assertEquals("应用标识重名", sameId.getResponse_desc());
        RepMessage sameName = menus.insertFunction(menu("d2", "Dup One", "ROOT"));
        assertEquals("-1", sameName.getResponse_code());
        assertEquals("应用名称重名", sameName.getResponse_desc());

        // With an existing id, addMenuMemberInfo returns the stored menu with code '0' and adds
        // nothing, so 'Dup One' comes back rather than 'Dup Again'.
        RepMessage existing = menus.addMenuMemberInfo(menu("d1", "Dup Again", "ROOT"));
        assertEquals("0", existing.getResponse_code());
        assertEquals("Dup One", ((MenuMemberInfo) existing.getContent().get("menumemberinfo")).getName());
        // A new id with a taken name is refused the same way insertFunction refuses it.
        RepMessage addedSameName = menus.addMenuMemberInfo(menu("d3", "Dup One", "ROOT"));
        assertEquals("-1", addedSameName.getResponse_code());
        assertEquals("应用名称重名", addedSameName.getResponse_desc());
        // Only d1 was stored among the ids starting with 'd'.
        assertEquals(1, jdbc.queryForObject("select count(1) from sm_function_info where id like 'd%'", Integer.class));
    }

    @Test
    void updatesMenuButNotToAnotherMenusName() {
        menus.insertFunction(menu("u1", "Update One", "ROOT"));
        menus.insertFunction(menu("u2", "Update Two", "ROOT"));

        // Renaming u1 to an unused name succeeds. Renaming it onto u2's name gives '应用名称重名' and
        // keeps the stored name.
        assertEquals("0", menus.updateMenuMemberInfo("u1", menu("u1", "Update Renamed", "ROOT")).getResponse_code());
        assertEquals("Update Renamed", menus.getFunctionDetail("u1").getName());
        assertEquals("应用名称重名", menus.updateMenuMemberInfo("u1", menu("u1", "Update Two", "ROOT")).getResponse_desc());
        assertEquals("Update Renamed", menus.getFunctionDetail("u1").getName());
    }

    @Test
    void countsActiveChildrenAndDeletes() {
        menus.insertFunction(menu("x1", "Del Parent", "ROOT"));
        menus.insertFunction(menu("x1a", "Del A", "x1"));
        MenuMemberInfo inactive = menu("x1b", "Del B", "x1");
        inactive.setSts(0);
        menus.insertFunction(inactive);

        // getChildNums counts only active children: x1a, not x1b, which has sts 0.
        assertEquals(1, menus.getChildNums("x1"));
        // Deleting x1a leaves x1b as x1's only child.
        assertEquals("0", menus.deleteFunction("x1a").getResponse_code());
        assertEquals(List.of("x1b"), children("x1"));
    }

    @Test
    void movesMenuBeforeIntoAndAfter() {
        menus.insertFunction(menu("mv", "Move Parent", "ROOT"));
        for (String id : List.of("mvA", "mvB", "mvC")) {
            menus.insertFunction(menu(id, "Move " + id, "mv"));
        }
        menus.insertFunction(menu("mvD", "Move mvD", "ROOT"));

        // 'prev' puts the moved menu just before the target among the target's siblings, so mvC
        // lands before mvB.
        menus.moveFunction("mvC", "mvB", "prev");
        assertEquals(List.of("mvA", "mvC", "mvB"), children("mv"));
        // 'next' puts it just after the target, so mvA lands after mvB.
        menus.moveFunction("mvA", "mvB", "next");
        assertEquals(List.of("mvC", "mvB", "mvA"), children("mv"));
        // 'inner' makes mvD a child of mv, placed after the existing children.
        menus.moveFunction("mvD", "mv", "inner");
        assertEquals(List.of("mvC", "mvB", "mvA", "mvD"), children("mv"));
        // Moving before the first sibling puts mvD first.
        menus.moveFunction("mvD", "mvC", "prev");
        assertEquals(List.of("mvD", "mvC", "mvB", "mvA"), children("mv"));
    }

    @Test
    void listsFunctionsOfCorporationsRoles() {
        menus.insertFunction(menu("c1", "Corp One", "ROOT"));
        menus.insertFunction(menu("c2", "Corp Two", "ROOT"));
        long role = addRole("Corp Function Role", 1);
        service(RoleManagerService.class).setRoleFunction((int) role, new String[] { "c1" });

        // Lists the functions granted to roles of corporation 1 as a page whose total equals the
        // list size. Corporation 77 gets an empty page with total 0.
        Page page = menus.queryCorpFunction(1);
        assertTrue(page.getList().stream().anyMatch(f -> "c1".equals(((MenuMemberInfo) f).id)));
        assertTrue(page.getList().stream().noneMatch(f -> "c2".equals(((MenuMemberInfo) f).id)));
        assertEquals(page.getList().size(), page.getTotal());
        Page none = menus.queryCorpFunction(77);
        assertEquals(0, none.getTotal());
        assertTrue(none.getList().isEmpty());
    }
}
