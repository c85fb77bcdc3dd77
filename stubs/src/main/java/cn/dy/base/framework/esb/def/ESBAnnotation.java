/*
 * Stand-in for the ESB framework (cn.dy.base.framework): marks a service method for the bus.
 */
package cn.dy.base.framework.esb.def;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ESBAnnotation {

    /** The name under which a caller passes each parameter, in the parameters' order. */
    String[] names();

    boolean req_login();

    boolean req_log() default false;

    boolean record_log_detail() default false;
}
