/*
 * Stand-in for the ESB framework (cn.dy.base.framework): work run in one transaction.
 */
package cn.dy.base.framework.db.util;

public interface IDBSessionCallback {

    void execute(DBExecuteUtil dbOpe);
}
