/*
 * Stand-in for the ESB framework (cn.dy.base.framework): calls a service method by name with
 * named parameters. This stand-in dispatches in the same process, to the module (found through
 * java.util.ServiceLoader) whose createService hands out the named interface.
 */
package cn.dy.base.framework.esb.call.imp;

import cn.dy.base.framework.esb.def.ESBAnnotation;
import cn.dy.base.framework.esb.def.IModule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.TimeZone;

import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonServiceProxy<T> {

    /** Dates travel as "yyyy-MM-dd HH:mm:ss" in this machine's time zone. */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
            .setTimeZone(TimeZone.getDefault());

    private final String serviceName;
    private final Class<T> returnType;
    private final Map<String, Object> params = new HashMap<String, Object>();

    public JsonServiceProxy(String serviceName, Class<T> returnType) {
        this.serviceName = serviceName;
        this.returnType = returnType;
    }

    public void setParam(String name, Object value) {
        params.put(name, value);
    }

    /**
     * Invokes the method of that name whose @ESBAnnotation names are all among the parameters set,
     * the one naming most of them where there are several; each value is converted to the
     * parameter's declared type.
     */
    public T call(String method) {
        try {
            Class<?> interfaceClass = Class.forName(serviceName, true, Thread.currentThread().getContextClassLoader());
            Object service = null;
            for (IModule module : ServiceLoader.load(IModule.class)) {
                service = module.createService(interfaceClass);
                if (service != null) {
                    break;
                }
            }
            if (service == null) {
                throw new IllegalStateException("no module serves " + serviceName);
            }
            Method target = findMethod(interfaceClass, method);
            Type[] types = target.getGenericParameterTypes();
            String[] names = names(target);
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                Object value = i < names.length ? params.get(names[i]) : null;
                args[i] = MAPPER.convertValue(value, MAPPER.constructType(types[i]));
            }
            Object result = target.invoke(service, args);
            if (result == null || returnType.isInstance(result)) {
                return returnType.cast(result);
            }
            return MAPPER.convertValue(result, returnType);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(serviceName + "." + method + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot call " + serviceName + "." + method, e);
        }
    }

    private Method findMethod(Class<?> interfaceClass, String method) throws NoSuchMethodException {
        Method best = null;
        int bestScore = -2;
        for (Method candidate : interfaceClass.getMethods()) {
            if (!candidate.getName().equals(method)) {
                continue;
            }
            List<String> wanted = Arrays.stream(names(candidate)).filter(n -> !n.isEmpty()).toList();
            int score = params.keySet().containsAll(wanted) ? wanted.size() : -1;
            if (score > bestScore) {
                best = candidate;
                bestScore = score;
            }
        }
        if (best == null) {
            throw new NoSuchMethodException(serviceName + "." + method);
        }
        return best;
    }

    private static String[] names(Method method) {
        ESBAnnotation annotation = method.getAnnotation(ESBAnnotation.class);
        return annotation == null ? new String[0] : annotation.names();
    }
}
