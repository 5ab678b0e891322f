/*
 * Keeps JDBC connection settings given one at a time and opens a single connection from them
 * through DriverManager when setConnection is called, so every setter must run first.
 */
package Connection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class Database {

    private String driver = null;
    private String url = null;
    private String user = null;
    private String pass = null;
    private Connection connection = null;

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setConnection() {
        try {
            Class.forName(driver);
            connection = DriverManager.getConnection(url, user, pass);
        } catch (ClassNotFoundException | SQLException e) {
            // A driver class that won't load, or a refused login, is only printed, so
            // getConnection keeps returning the previous connection, which starts out null.
            System.err.println(e);
        }
    }

    public Connection getConnection() {
        return connection;
    }

}
