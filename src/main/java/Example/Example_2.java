/*
 * Builds a Swing window with two tables and an Add Row button, backed by a database connection.
 * The constructor first builds the components, then wraps each table in a Table_2 helper,
 * configures a Database with driver, URL and credentials, opens its connection and passes it to
 * Operation_2. Each click grows the first table by one row, installs combo boxes on its Name and
 * Designation columns, and resets column widths. It then reloads EMP's columns and rows into the
 * second table and shows the result of a max-ID query in a dialog.
 */
package Example;

import Connection.Database;

import Operation.Operation_2;

import Table.Table_2;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class Example_2 extends JFrame {

    private Database db = null;
    private Operation_2 op = null;
    private Table_2 table = null;
    private Table_2 table2 = null;

    private DefaultTableModel model = null;

    public Example_2() {

        // Must run first, because data and data2 stay null until initComponents assigns them, and
        // the lines below dereference both.
        initComponents();
        table = new Table_2(data);
        // The cast holds because initComponents installed a DefaultTableModel subclass on data, so
        // setRowCount through model changes the table the user sees.
        model = (DefaultTableModel) data.getModel();
        db = new Database();

        db.setDriver("com.microsoft.sqlserver.jdbc.SQLServerDriver");
        db.setUrl("jdbc:sqlserver://localhost:1433;databaseName=demo");
        db.setUser("db_user");
        db.setPass("<password>");
        db.setConnection();

        op = new Operation_2(db.getConnection());

        table2 = new Table_2(data2);

    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        data = new JTable();
        AddRow = new JButton();
        jScrollPane2 = new JScrollPane();
        data2 = new JTable();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Seeds the first table with one row and five columns, so the first click grows it to two
        // rows.
        data.setModel(new DefaultTableModel(
                new Object[][]{
                    {1, "Alex", "IT", "27/10/1991", true}
                },
                new String[]{
                    "ID", "Name", "Designation", "Date", "Check"
                }
        ) {

            // Entries follow column order, so getColumnClass reports Boolean for column 4 and
            // JTable draws that column as a checkbox. The array has exactly five entries, one per
            // column.
            Class[] types = new Class[]{
                Integer.class, String.class, String.class, String.class, Boolean.class
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }
        }
        );

        data.setToolTipText("");
        data.setRowMargin(5);

        jScrollPane1.setViewportView(data);

        AddRow.setText("Add Row");
        AddRow.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                AddRowActionPerformed(evt);
            }
        });

        // The second table starts with no rows or columns; its contents come only from table2 when
        // the button is clicked.
        data2.setModel(new DefaultTableModel(
                new Object[][]{
                },
                new String[]{
                }
        ));
        jScrollPane2.setViewportView(data2);

        // Puts the button on top, with the two scroll panes side by side below it. The first pane
        // is fixed at 395 wide, and the second starts at 490 and absorbs extra width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(AddRow)
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 395, GroupLayout.PREFERRED_SIZE)
                                                .addGap(10, 10, 10)
                                                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 490, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(AddRow)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE))
                                .addGap(21, 21, 21))
        );

        pack();
    }

    private void AddRowActionPerformed(ActionEvent evt) {

        // The old count is also the index of the new row. With the seed row, row is 1, the model
        // grows to 2 rows, and setValueAt(false, 1, 4) fills the added row.
        int row = data.getRowCount();
        model.setRowCount(row + 1);

        // Fresh empty combo boxes are created and handed over on every click, for column 1 (Name)
        // and column 2 (Design).
        table.setComboBoxOnTableByColumnIndex(1, new JComboBox<>());
        table.setComboBoxOnTableByColumnIndex(2, new JComboBox<>());
        // Cells added by setRowCount start empty, so the Boolean checkbox column is given an
        // explicit false.
        data.setValueAt(false, row, 4);

        // Preferred widths are reapplied on every click, not once at startup.
        TableColumn col1 = data.getColumnModel().getColumn(0);
        col1.setPreferredWidth(5);

        TableColumn col2 = data.getColumnModel().getColumn(1);
        col2.setPreferredWidth(100);

        TableColumn col3 = data.getColumnModel().getColumn(2);
        col3.setPreferredWidth(100);

        TableColumn col4 = data.getColumnModel().getColumn(3);
        col4.setPreferredWidth(15);

        TableColumn col5 = data.getColumnModel().getColumn(4);
        col5.setPreferredWidth(5);

        // Both calls use the connection held by op, and run again on each click, so the second
        // table is rebuilt from EMP every time.
        table2.setColumnsOnTable(op.getConnection(), "EMP");
        table2.searchRecord(op.getConnection(), "select * from dbo.EMP");

        // The dialog is modal, so the handler does not return until the user dismisses it.
        JOptionPane.showMessageDialog(this, Integer.valueOf(op.getValueAt("select Max(ID) from dbo.EMP")));

    }

    public static void main(String args[]) {
        // Queues construction on the event dispatch thread, so the UI setup and the database
        // connection both happen there.
        EventQueue.invokeLater(() -> new Example_2().setVisible(true));
    }

    /**
     * Assigned only in initComponents and read by the constructor and the click handler.
     */
    private JButton AddRow;
    private JTable data;
    private JTable data2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;

}
