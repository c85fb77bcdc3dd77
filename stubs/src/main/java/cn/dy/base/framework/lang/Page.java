/*
 * Stand-in for the ESB framework (cn.dy.base.framework): one page of rows and the total count.
 */
package cn.dy.base.framework.lang;

import java.util.List;

public class Page {

    private List list;
    private int total;

    public Page(List list, int total) {
        this.list = list;
        this.total = total;
    }

    public List getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
