/*
 * Fills a Swing JTable from a database: column headers from a table's metadata, rows from a query,
 * and combo-box editors for chosen columns. Both fill methods cast the model to DefaultTableModel,
 * so the table must have been built with one.
 */
package Table;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class Table_2 {

    private JTable table = null;

    public Table_2(JTable table) {
        this.table = table;
    }

    public void setComboBoxOnTableByColumnIndex(int index, JComboBox comboBox) {
        table.getColumnModel().getColumn(index).setCellEditor(new DefaultCellEditor(comboBox));
    }

    // The metadata lists the columns in their order in the table.
    public void setColumnsOnTable(Connection connection, String tableName) {
        // Null catalog and schema patterns match them all, so same-named tables in several schemas
        // each add their columns; tableName is a pattern, so _ and % act as wildcards.
        try (ResultSet rs = connection.getMetaData().getColumns(null, null, tableName, null)) {
            Vector<String> names = new Vector<>();
            while (rs.next()) {
                names.add(rs.getString("COLUMN_NAME"));
            }
            ((DefaultTableModel) table.getModel()).setColumnIdentifiers(names);
        } catch (SQLException e) {
            System.err.println(e);
        }
    }

    public void searchRecord(Connection connection, String sql) {
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        try (Statement st = connection.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            int columns = rs.getMetaData().getColumnCount();
            // Rows are cleared only once the query has run, so a query that fails to execute
            // leaves the old rows; the columns are not changed to fit the query.
            model.setRowCount(0);
            while (rs.next()) {
                Object[] row = new Object[columns];
                for (int i = 0; i < columns; i++) {
                    // JDBC columns start at 1: array slot 0 takes column 1.
                    row[i] = rs.getObject(i + 1);
                }
                model.addRow(row);
            }
        } catch (SQLException e) {
            System.err.println(e);
        }
    }

}
