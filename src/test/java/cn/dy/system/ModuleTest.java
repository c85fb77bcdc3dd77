/*
 * Checks the module as a host uses it: a new instance loads with the test context, hands out each
 * of six service interfaces, reports a service alive and uninstalls, while its start and unload
 * messages are read from standard error. An interface it does not serve yields null, and a
 * changing call writes an operation log row filled from the caller's context.
 */
package cn.dy.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.dy.system.service.ContactGroupService;
import cn.dy.system.service.ContactInfoService;
import cn.dy.system.service.LoginLogService;
import cn.dy.system.service.MenuMemberService;
import cn.dy.system.service.OperateLogService;
import cn.dy.system.service.RoleManagerService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ModuleTest extends ModuleTestSupport {

    @Test
    void loadsHandsOutEveryServiceAndUninstalls() {
        // Standard error is swapped for an in-memory stream before the module is built so its
        // start and unload messages can be read back; the finally block restores it even when an
        // assertion fails.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        SystemModuleImp loaded = new SystemModuleImp();
        try {
            loaded.loadModule(TEST_CONTEXT);
            for (Class<?> service : List.of(MenuMemberService.class, RoleManagerService.class, ContactInfoService.class,
                    ContactGroupService.class, OperateLogService.class, LoginLogService.class)) {
                assertInstanceOf(service, loaded.createService(service));
            }
            // The liveness check takes the fully qualified interface name as a string, not a
            // class.
            assertTrue(loaded.serviceAlive("cn.dy.system.service.RoleManagerService"));
            loaded.uninstallModule();
        } finally {
            System.setErr(err);
        }
        String text = log.toString(StandardCharsets.UTF_8);
        // The bracketed name is the one TEST_CONTEXT's getModuleName returns.
        assertTrue(text.contains("模块[test]启动"), text);
        assertTrue(text.contains("模块[test]卸载"), text);
    }

    @Test
    void unregisteredInterfaceGivesNull() {
        assertNull(module.createService(Runnable.class));
    }

    @Test
    void changingCallLogsWithCallersContext() {
        addGroup("Logged Dept", 101);

        Map<String, Object> entry = jdbc.queryForMap(
                "select * from sm_operation_log where operate_content = 'tester添加部门[Logged Dept]'");
        // Each column matches a CONTEXT value, read back as a number where the map holds a string.
        assertEquals(9000, entry.get("staff_id"));
        assertEquals(1, entry.get("corp_id"));
        assertEquals(3, entry.get("user_id"));
        assertEquals("tester", entry.get("user_name"));
        assertEquals(5, entry.get("dept_id"));
        assertEquals("QA", entry.get("dept_name"));
        assertEquals("添加部门", entry.get("operation_name"));
    }
}
