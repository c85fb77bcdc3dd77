/*
 * Stand-in for the ESB host: loads the system module as the host does, calls one service method
 * through JsonServiceProxy and prints its result as JSON.
 *
 * Usage: HostExample <service interface> <method> ['{"param": value, ...}']
 * The caller's context comes from the system properties staff_id, corp_id, user_id, user_name,
 * dept_id and dept_name; dates are written "yyyy-MM-dd HH:mm:ss".
 */
package cn.dy.host;

import cn.dy.base.framework.esb.call.imp.JsonServiceProxy;
import cn.dy.base.framework.esb.def.IModuleContext;
import cn.dy.system.SystemModuleImp;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import com.fasterxml.jackson.databind.ObjectMapper;

public class HostExample {

    private static final List<String> CONTEXT_NAMES =
            List.of("staff_id", "corp_id", "user_id", "user_name", "dept_id", "dept_name");

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: HostExample <service interface> <method> ['{\"param\": value, ...}']");
            System.exit(2);
        }
        SystemModuleImp module = new SystemModuleImp();
        module.loadModule(new IModuleContext() {
            @Override
            public String getModuleName() {
                return "system";
            }

            @Override
            public String getContextByName(String name) {
                return CONTEXT_NAMES.contains(name) ? System.getProperty(name) : null;
            }
        });
        System.out.println("serviceAlive: " + module.serviceAlive(args[0]));

        ObjectMapper mapper = new ObjectMapper()
                .setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
                .setTimeZone(TimeZone.getDefault());
        JsonServiceProxy<Object> proxy = new JsonServiceProxy<Object>(args[0], Object.class);
        if (args.length > 2) {
            Map<String, Object> params = mapper.readValue(args[2], Map.class);
            params.forEach(proxy::setParam);
        }
        Object result = proxy.call(args[1]);
        System.out.println(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(result));
        module.uninstallModule();
    }
}
