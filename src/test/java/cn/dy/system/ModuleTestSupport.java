package cn.dy.system;

import cn.dy.base.framework.db.DBConnectPool;
import cn.dy.base.framework.esb.def.IModuleContext;
import cn.dy.base.framework.esb.def.RepMessage;
import cn.dy.system.pojo.ContactGroup;
import cn.dy.system.pojo.Role;
import cn.dy.system.pojo.StaffRoleContact;
import cn.dy.system.service.ContactGroupService;
import cn.dy.system.service.ContactInfoService;
import cn.dy.system.service.RoleManagerService;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ScriptUtils;

/**
 * The module as its host joins it: the test database made anew from schema.sql, the module loaded
 * with a test context, and each service taken from createService.
 */
public abstract class ModuleTestSupport {

    /** The caller's context; staff 9000 is the operator the tests' log entries name. */
    protected static final Map<String, String> CONTEXT = Map.of("staff_id", "9000", "corp_id", "1",
            "user_id", "3", "user_name", "tester", "dept_id", "5", "dept_name", "QA");

    protected static final IModuleContext TEST_CONTEXT = context(CONTEXT);

    /** A caller's context holding these values. */
    protected static IModuleContext context(Map<String, String> values) {
        return new IModuleContext() {
            @Override
            public String getModuleName() {
                return "test";
            }

            @Override
            public String getContextByName(String name) {
                return values.get(name);
            }
        };
    }

    protected static final JdbcTemplate jdbc;
    protected static final SystemModuleImp module = new SystemModuleImp();

    static {
        try (Connection connection = DBConnectPool.create().getDataSource().getConnection();
                Statement statement = connection.createStatement()) {
            String database = connection.getCatalog();
            statement.execute("drop database " + database);
            statement.execute("create database " + database);
            statement.execute("use " + database);
            ScriptUtils.executeSqlScript(connection, new ClassPathResource("schema.sql"));
        } catch (Exception e) {
            throw new IllegalStateException("cannot load schema.sql into the test database", e);
        }
        jdbc = new JdbcTemplate(DBConnectPool.create().getDataSource());
        module.loadModule(TEST_CONTEXT);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T service(Class<T> serviceInterface) {
        return (T) module.createService(serviceInterface);
    }

    /** How many operation log entries hold this text in their content. */
    protected static int logged(String text) {
        return jdbc.queryForObject("select count(1) from sm_operation_log where operate_content like ?",
                Integer.class, "%" + text + "%");
    }

    /** A new role of the corporation through createNewRole; its id. */
    protected static long addRole(String name, long corpId) {
        Role role = new Role();
        role.setName(name);
        role.setCorp_id(corpId);
        role.setDescription("about " + name);
        service(RoleManagerService.class).createNewRole(role);
        return jdbc.queryForObject("select id from sm_role_info where name=?", Long.class, name);
    }

    /** A new department through updateContactGroup; its id. */
    protected static int addGroup(String name, int parentId) {
        ContactGroup group = new ContactGroup();
        group.setName(name);
        group.setParent_id(parentId);
        return service(ContactGroupService.class).updateContactGroup(0, group);
    }

    /** A staff member as UpdOrAddStaff takes it: account and contact number are one. */
    protected static StaffRoleContact staff(int groupId, String account) {
        StaffRoleContact staff = new StaffRoleContact();
        staff.setEch_group_id(groupId);
        staff.setEci_contact_nbr(account);
        staff.setEci_staff_account(account + " Name");
        staff.setEci_password("pw");
        staff.setEci_sts("Y");
        staff.setEci_gender("F");
        staff.setEci_email(account + "@example.com");
        return staff;
    }

    /** A new staff member through UpdOrAddStaff; the contact id. */
    protected static int addStaff(int groupId, String account, List<?> roleIds) {
        RepMessage rep = service(ContactInfoService.class).UpdOrAddStaff(0, staff(groupId, account), roleIds);
        return Integer.parseInt(((String) rep.getContent().get("contact_id")).substring(1));
    }
}
