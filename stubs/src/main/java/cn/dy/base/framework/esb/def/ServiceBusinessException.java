/*
 * Stand-in for the ESB framework (cn.dy.base.framework): a refusal by a service's own rules.
 */
package cn.dy.base.framework.esb.def;

public class ServiceBusinessException extends Exception {

    private static final long serialVersionUID = 1L;

    /** desc says what failed, detail why; the message reads "desc: detail". */
    public ServiceBusinessException(String desc, String detail) {
        super(desc + ": " + detail);
    }
}
