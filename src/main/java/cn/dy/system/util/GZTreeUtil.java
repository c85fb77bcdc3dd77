package cn.dy.system.util;

import cn.dy.system.pojo.ZTreeNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the department tree: siblings keep the order the nodes come in.
 */
public class GZTreeUtil {

    /**
     * Adds to result one root node (id rootId, named rootName) with the nodes nested under it by
     * parent_id. Siblings keep the order of nodes, sorted first by order when it is not null.
     * Nodes that do not lead up to the root are left out.
     */
    public static void createZTree(String rootName, List result, List nodes, String rootId,
            Comparator<ZTreeNode> order) {
        List<ZTreeNode> ordered = new ArrayList<ZTreeNode>(nodes);
        if (order != null) {
            ordered.sort(order);
        }
        ZTreeNode root = new ZTreeNode();
        root.id = rootId;
        root.setName(rootName);
        Map<String, ZTreeNode> byId = new HashMap<String, ZTreeNode>();
        byId.put(rootId, root);
        for (ZTreeNode node : ordered) {
            byId.putIfAbsent(node.id, node);
        }
        for (ZTreeNode node : ordered) {
            ZTreeNode parent = byId.get(node.getParent_id());
            if (parent != null && parent != node) {
                parent.getChildren().add(node);
            }
        }
        result.add(root);
    }
}
