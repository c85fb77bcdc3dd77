/*
 * Stand-in for the ESB framework (cn.dy.base.framework): sequences, paging and bean maps on
 * MariaDB.
 */
package cn.dy.base.framework.db;

import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.jdbc.core.JdbcTemplate;

public class DBUtil {

    /** The next value of the named MariaDB sequence. */
    public static int getSequence(JdbcTemplate jdbcTemplate, String name) {
        return jdbcTemplate.queryForObject("select nextval(" + name + ")", Integer.class);
    }

    /** The named-parameter query limited to the page that parsePagingParam describes. */
    public static String getPagingSql(String sql) {
        return sql + " limit :paging_offset, :paging_size";
    }

    /** A copy of params with the page's bounds added; pageNum counts from 1. */
    public static Map<String, Object> parsePagingParam(Map<String, ?> params, int pageNum, int pageSize) {
        Map<String, Object> paged = new HashMap<String, Object>(params);
        paged.put("paging_offset", (pageNum - 1) * pageSize);
        paged.put("paging_size", pageSize);
        return paged;
    }

    /** The bean's readable properties by name. */
    public static Map<String, Object> getMapObj(Object bean) {
        BeanWrapper wrapper = new BeanWrapperImpl(bean);
        Map<String, Object> map = new HashMap<String, Object>();
        for (PropertyDescriptor property : wrapper.getPropertyDescriptors()) {
            if (property.getReadMethod() != null && !"class".equals(property.getName())) {
                map.put(property.getName(), wrapper.getPropertyValue(property.getName()));
            }
        }
        return map;
    }
}
