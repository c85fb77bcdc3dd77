/*
 * Stand-in for the ESB framework (cn.dy.base.framework): named-parameter SQL on the pool, with
 * Spring JDBC.
 */
package cn.dy.base.framework.db.util;

import cn.dy.base.framework.db.DBConnectPool;
import cn.dy.base.framework.db.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

public class DBExecuteUtil {

    private final DataSource dataSource = DBConnectPool.create().getDataSource();
    private final NamedParameterJdbcTemplate jdbc = new NamedParameterJdbcTemplate(dataSource);

    public Object queryObject(String sql, Class type) {
        return queryObject(sql, Collections.emptyMap(), type);
    }

    /**
     * The first row, or null: Integer, Long or String from the single column, List.class the row's
     * values as a list, any other class a bean filled by column names.
     */
    public Object queryObject(String sql, Map params, Class type) {
        List rows = queryList(sql, params, type);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List queryList(String sql, Class type) {
        return queryList(sql, Collections.emptyMap(), type);
    }

    public List queryList(String sql, Map params, Class type) {
        return jdbc.query(sql, params, rowMapper(type));
    }

    private static RowMapper<?> rowMapper(Class<?> type) {
        if (type == Integer.class || type == Long.class || type == String.class) {
            return new SingleColumnRowMapper<>(type);
        }
        if (type == List.class) {
            return (rs, rowNum) -> {
                List<Object> row = new ArrayList<Object>();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.add(rs.getObject(i));
                }
                return row;
            };
        }
        BeanPropertyRowMapper<?> mapper = new BeanPropertyRowMapper<>(type);
        mapper.setPrimitivesDefaultedForNullValue(true);
        return mapper;
    }

    /** Inserts the bean's properties that are columns of the table. */
    public int insert(Object bean, String table) {
        Map<String, Object> values = columnValues(bean, table);
        String columns = String.join(",", values.keySet());
        String params = values.keySet().stream().map(c -> ":" + c).collect(Collectors.joining(","));
        return jdbc.update("insert into " + table + " (" + columns + ") values (" + params + ")", values);
    }

    /** Writes the bean's properties that are columns of the table, but id, to the row with that id. */
    public int update(Object bean, String table, Object id) {
        Map<String, Object> values = columnValues(bean, table);
        values.remove("id");
        String set = values.keySet().stream().map(c -> c + "=:" + c).collect(Collectors.joining(","));
        values.put("row_id", id);
        return jdbc.update("update " + table + " set " + set + " where id=:row_id", values);
    }

    private Map<String, Object> columnValues(Object bean, String table) {
        Map<String, Object> properties = new HashMap<String, Object>();
        DBUtil.getMapObj(bean).forEach((name, value) -> properties.put(name.toLowerCase(), value));
        Map<String, Object> values = new HashMap<String, Object>();
        for (String column : jdbc.getJdbcTemplate().queryForRowSet("select * from " + table + " where 1=0")
                .getMetaData().getColumnNames()) {
            String key = column.toLowerCase();
            if (properties.containsKey(key)) {
                values.put(key, properties.get(key));
            }
        }
        return values;
    }

    public int executeSql(String sql, Map params) {
        return jdbc.update(sql, params);
    }

    /** Runs the callback in one transaction; what it does through dbOpe commits or rolls back together. */
    public void executeWidthSession(IDBSessionCallback callback) {
        new TransactionTemplate(new DataSourceTransactionManager(dataSource))
                .executeWithoutResult(status -> callback.execute(this));
    }
}
