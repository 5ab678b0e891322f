/*
 * Runs single-value queries over a connection passed in at construction; each query's statement
 * and result set are closed here, but the connection itself never is.
 */
package Operation;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Operation_2 {

    private Connection connection = null;

    public Operation_2(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    // The first column of the first row, or null when the query gives no row or fails.
    public String getValueAt(String sql) {
        // A null connection throws NullPointerException here, which the SQLException handler does
        // not catch.
        try (Statement st = connection.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        } catch (SQLException e) {
            System.err.println(e);
            return null;
        }
    }

}
