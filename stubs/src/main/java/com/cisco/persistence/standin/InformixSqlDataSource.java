package com.cisco.persistence.standin;

import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * Stand-in for the Informix server's SQL dialect, part of the H2 database stand-in (the server
 * can't be had here). It wraps the stand-in's DataSource; its connections rewrite the Informix
 * forms that the library's given SQL uses into H2's before H2 prepares a statement: boolean
 * literals 't' and 'f' into TRUE and FALSE, == into =, and optimizer hints {+...} into
 * comments.
 */
public class InformixSqlDataSource implements DataSource {

    private final DataSource target;

    public InformixSqlDataSource(DataSource target) {
        this.target = target;
    }

    /**
     * Rewrites the Informix forms in sql into H2's.
     */
    public static String translate(String sql) {
        return sql.replaceAll("(?<![\\w'])'t'(?!')", "TRUE")
                .replaceAll("(?<![\\w'])'f'(?!')", "FALSE")
                .replace("==", "=")
                .replaceAll("\\{\\+([^}]*)\\}", "/*+$1*/");
    }

    private static <T> T wrap(final T object, Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (args != null && args.length > 0 && args[0] instanceof String
                                && !method.getName().startsWith("set") && !method.getName().startsWith("get")) {
                            args[0] = translate((String) args[0]);
                        }
                        try {
                            Object result = method.invoke(object, args);
                            return method.getReturnType() == Statement.class ? wrap((Statement) result, Statement.class) : result;
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                }));
    }

    @Override
    public Connection getConnection() throws SQLException {
        return wrap(target.getConnection(), Connection.class);
    }

    @Override
    public Connection getConnection(String username, String password) throws SQLException {
        return wrap(target.getConnection(username, password), Connection.class);
    }

    @Override
    public PrintWriter getLogWriter() throws SQLException {
        return target.getLogWriter();
    }

    @Override
    public void setLogWriter(PrintWriter out) throws SQLException {
        target.setLogWriter(out);
    }

    @Override
    public void setLoginTimeout(int seconds) throws SQLException {
        target.setLoginTimeout(seconds);
    }

    @Override
    public int getLoginTimeout() throws SQLException {
        return target.getLoginTimeout();
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return target.unwrap(iface);
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return target.isWrapperFor(iface);
    }
}
