/*
 * Stand-in for the ESB framework (cn.dy.base.framework): the one connection pool of the process,
 * a HikariCP pool set from db.properties (url, user, password) on the class path.
 */
package cn.dy.base.framework.db;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.sql.DataSource;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

public class DBConnectPool {

    private static DBConnectPool pool;

    private final HikariDataSource dataSource;

    private DBConnectPool() {
        Properties props = new Properties();
        try (InputStream in = DBConnectPool.class.getClassLoader().getResourceAsStream("db.properties")) {
            if (in == null) {
                throw new IllegalStateException("db.properties is not on the class path");
            }
            props.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read db.properties", e);
        }
        HikariConfig config = new HikariConfig();
        config.setJdbcUrl(props.getProperty("url"));
        config.setUsername(props.getProperty("user"));
        config.setPassword(props.getProperty("password"));
        dataSource = new HikariDataSource(config);
    }

    public static synchronized DBConnectPool create() {
        if (pool == null) {
            pool = new DBConnectPool();
        }
        return pool;
    }

    public DataSource getDataSource() {
        return dataSource;
    }
}
