/*
 * Checks the operation-log and login-log services: adding, listing and paged queries of operation
 * logs, backing up and deleting a time range, and paged login queries over current and history
 * logins. Paged results sit in the RepMessage content under 'result', as a map holding 'list' and
 * 'total'. The operation entries come from staff 9000, and queries match on that staff member's
 * nickname.
 */
package cn.dy.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.dy.base.framework.esb.def.RepMessage;
import cn.dy.system.pojo.LoginLogRespone;
import cn.dy.system.pojo.OperateLogRequest;
import cn.dy.system.pojo.OperateLogRespone;
import cn.dy.system.service.LoginLogService;
import cn.dy.system.service.OperateLogService;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LogServiceTest extends ModuleTestSupport {

    private final OperateLogService operateLogs = service(OperateLogService.class);
    private final LoginLogService loginLogs = service(LoginLogService.class);

    /**
     * NEVER to LATER spans every entry written during a run. NEVER to NEVER spans none of them.
     */
    private static final Date NEVER = Timestamp.valueOf("1990-01-01 00:00:00");
    private static final Date LATER = Timestamp.valueOf("2100-01-01 00:00:00");

    /**
     * Runs once before all tests of the class, so it has to be static. Every test relies on these
     * staff rows and on the three 2020 logins existing.
     */
    @BeforeAll
    static void staff() {
        jdbc.update("insert into sm_staff_info (id, account, nickname) values (9000, 'op', 'Operator'),"
                + " (9101, 'walk', 'Walker'), (9102, 'run', 'Runner')");
        // Walker has one history login; Walker and Runner each have one current login. That makes
        // three logins in 2020.
        jdbc.update("insert into sm_login_his (staff_id, login_time, client_ip) values (9101, '2020-05-01 08:00:00', 'h')");
        jdbc.update("insert into sm_login_info (staff_id, login_time, client_ip) values"
                + " (9101, '2020-06-01 08:00:00', 'i1'), (9102, '2020-06-02 08:00:00', 'i2')");
    }

    /**
     * Builds an entry for staff 9000. The child module is the module name plus ' child', which the
     * child-module filter relies on.
     */
    private static OperateLogRequest entry(String module, String content) {
        OperateLogRequest entry = new OperateLogRequest();
        entry.setStaff_id(9000);
        entry.setModule(module);
        entry.setChild_module(module + " child");
        entry.setOperate_content(content);
        return entry;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(RepMessage rep) {
        return (List<T>) ((Map<String, Object>) rep.getContent().get("result")).get("list");
    }

    private static Object total(RepMessage rep) {
        return ((Map<?, ?>) rep.getContent().get("result")).get("total");
    }

    /**
     * Inserts straight into sm_operation_log with a fixed id and time, so the backup range can be
     * checked row by row.
     */
    private static void oldEntry(int id, String time) {
        jdbc.update("insert into sm_operation_log (operation_id, staff_id, operate_time, operate_content) values (?, 9000, ?, ?)",
                id, time, "old " + id);
    }

    /**
     * The table name is concatenated into the SQL, and callers pass only the two log table names.
     */
    private static int rows(String table, int id) {
        return jdbc.queryForObject("select count(1) from " + table + " where operation_id=?", Integer.class, id);
    }

    @Test
    void queriesOperationLogsByNameModuleAndTime() {
        for (String content : List.of("q1", "q2", "q3")) {
            operateLogs.addOperateLog(entry("Query Module", content));
        }
        operateLogs.addOperateLog(entry("Query Other", "q4"));

        // Arguments are nickname part, module part, child module, begin, end, page number and page
        // size. A page size of 0 lists all three matches.
        RepMessage all = operateLogs.queryOperatLogByNameOrTime("Operat", "Query Module", "", NEVER, LATER, 1, 0);
        assertEquals(3, total(all));
        List<OperateLogRespone> rows = list(all);
        assertEquals("Operator", rows.get(0).getNickname());
        // The contents are sorted before comparing, because the query's row order is not what is
        // being checked.
        assertEquals(List.of("q1", "q2", "q3"), rows.stream().map(OperateLogRespone::getOperate_content).sorted().toList());
        // 'Query' matches both modules by part of their name. The child module then narrows the
        // result to the one 'Query Other' entry.
        assertEquals(1, list(operateLogs.queryOperatLogByNameOrTime("", "Query", "Query Other child", NEVER, LATER, 1, 0)).size());
        // Page 2 with a size of 2, out of three matches, holds one row.
        assertEquals(1, list(operateLogs.queryOperatLogByNameOrTime("", "Query Module", "", NEVER, LATER, 2, 2)).size());
        assertEquals(0, total(operateLogs.queryOperatLogByNameOrTime("Nobody", "Query Module", "", NEVER, LATER, 1, 0)));
        // A range from 1990 to 1990 excludes entries written now, so the total is 0.
        assertEquals(0, total(operateLogs.queryOperatLogByNameOrTime("", "Query Module", "", NEVER, NEVER, 1, 0)));
    }

    @Test
    @SuppressWarnings("unchecked")
    void listsAllOperationLogs() {
        operateLogs.addOperateLog(entry("All Module", "listed entry"));
        List<OperateLogRequest> all = (List<OperateLogRequest>) operateLogs.getAllOperatLog().getContent().get("result");
        assertTrue(all.stream().anyMatch(e -> "listed entry".equals(e.getOperate_content())));
    }

    @Test
    void addsOperationLogButNotNull() {
        // Code '0' means the entry was stored; logged, from the support class, then finds it once.
        // A null entry gives '-1'.
        assertEquals("0", operateLogs.addOperateLog(entry("Add Module", "added entry")).getResponse_code());
        assertEquals(1, logged("added entry"));
        assertEquals("-1", operateLogs.addOperateLog(null).getResponse_code());
    }

    @Test
    void backsUpAndDeletesOperationLogsOfRange() {
        oldEntry(800001, "2001-03-01 10:00:00");
        oldEntry(800002, "2001-09-01 10:00:00");
        oldEntry(800003, "2002-03-01 10:00:00");

        RepMessage copied = operateLogs.copyOperateLogData(Timestamp.valueOf("2001-01-01 00:00:00"),
                Timestamp.valueOf("2001-12-31 23:59:59"));
        // The result is the count copied: the two 2001 rows move from sm_operation_log to
        // sm_operation_log_his, and the 2002 row stays.
        assertEquals(2, copied.getContent().get("result"));
        assertEquals(List.of(0, 1), List.of(rows("sm_operation_log", 800001), rows("sm_operation_log_his", 800001)));
        assertEquals(List.of(0, 1), List.of(rows("sm_operation_log", 800002), rows("sm_operation_log_his", 800002)));
        assertEquals(1, rows("sm_operation_log", 800003));
        // The backup writes its own operation log entry, which names the range it copied.
        assertEquals(1, logged("备份了2001-01-01 00:00:00到2001-12-31 23:59:59时间段内的操作日志"));

        // Deleting the 2002 range removes 800003 from sm_operation_log. It was never copied, so
        // the history table has none of it either.
        operateLogs.deleteOperateLogData(Timestamp.valueOf("2002-01-01 00:00:00"), Timestamp.valueOf("2002-12-31 00:00:00"));
        assertEquals(List.of(0, 0), List.of(rows("sm_operation_log", 800003), rows("sm_operation_log_his", 800003)));
    }

    @Test
    void queriesLoginLogsByTimeAndNickname() {
        Date begin = Timestamp.valueOf("2020-01-01 00:00:00");
        Date end = Timestamp.valueOf("2020-12-31 00:00:00");

        // Arguments are begin, end, nickname part, page number and page size. Current and history
        // logins are merged newest first: i2 on 06-02, i1 on 06-01, h on 05-01.
        RepMessage all = loginLogs.queryLoginLogByNameOrTime(begin, end, "", 1, 0);
        assertEquals(3, total(all));
        assertEquals(List.of("i2", "i1", "h"), this.<LoginLogRespone>list(all).stream().map(LoginLogRespone::getClient_ip).toList());
        // 'Walk' matches Walker's history and current logins, so the total is 2.
        assertEquals(2, total(loginLogs.queryLoginLogByNameOrTime(begin, end, "Walk", 1, 0)));
        // Page 2 with a size of 2 holds only the oldest login, h.
        assertEquals(List.of("h"), this.<LoginLogRespone>list(loginLogs.queryLoginLogByNameOrTime(begin, end, "", 2, 2))
                .stream().map(LoginLogRespone::getClient_ip).toList());
        // A begin of 05-15 drops the 05-01 history login, leaving 2.
        assertEquals(2, total(loginLogs.queryLoginLogByNameOrTime(Timestamp.valueOf("2020-05-15 00:00:00"), end, "", 1, 0)));
    }
}
