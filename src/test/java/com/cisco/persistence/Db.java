package com.cisco.persistence;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

/**
 * Test helper: plain JDBC on one of the stand-in's H2 databases, to make and check rows beside
 * the DAOs.
 */
public final class Db
{
    private Db()
    {
    }

    /** Runs an update and returns its count. */
    public static int exec(String url, String sql) throws Exception
    {
        Connection conn = DriverManager.getConnection(url);
        try {
            return conn.createStatement().executeUpdate(sql);
        } finally {
            conn.close();
        }
    }

    /** The first column of the first row, or null when there is none. */
    public static Object scalar(String url, String sql) throws Exception
    {
        Connection conn = DriverManager.getConnection(url);
        try {
            ResultSet rs = conn.createStatement().executeQuery(sql);
            return rs.next() ? rs.getObject(1) : null;
        } finally {
            conn.close();
        }
    }
}
