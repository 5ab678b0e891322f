// Stand-in for SQL Server and its JDBC driver, built only under the Maven profile "stubs":
// a jdbc:sqlserver: URL is handed on to an H2 file database named after databaseName, in the
// working directory, in H2's MSSQLServer mode, with schema dbo as the default.
package com.microsoft.sqlserver.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLServerDriver extends org.h2.Driver {

    private static final Pattern DATABASE_NAME = Pattern.compile("(?i);databaseName=([^;]+)");

    static {
        try {
            DriverManager.registerDriver(new SQLServerDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith("jdbc:sqlserver:");
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        // A URL without databaseName is refused here, whereas the real driver connects to the
        // login's default database.
        Matcher name = DATABASE_NAME.matcher(url);
        if (!name.find()) {
            throw new SQLException("No databaseName in " + url);
        }
        return super.connect("jdbc:h2:./" + name.group(1) + ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE"
                + ";CASE_INSENSITIVE_IDENTIFIERS=TRUE;INIT=CREATE SCHEMA IF NOT EXISTS dbo\\;SET SCHEMA dbo", info);
    }

}
