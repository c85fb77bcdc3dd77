package cn.dy.system.util;

import cn.dy.system.pojo.ZTreeNode;

import java.util.Comparator;
import java.util.List;

/**
 * Builds the menu tree: the menu query has no ORDER BY, so siblings are put in order_index order.
 */
public class ZTreeUtil {

    private static final Comparator<ZTreeNode> BY_ORDER_INDEX = Comparator.comparingInt(ZTreeNode::getOrder_index);

    /**
     * As GZTreeUtil.createZTree, with siblings sorted by order, or by order_index when order is
     * null.
     */
    public static void createZTree(String rootName, List result, List nodes, String rootId,
            Comparator<ZTreeNode> order) {
        GZTreeUtil.createZTree(rootName, result, nodes, rootId, order != null ? order : BY_ORDER_INDEX);
    }
}
