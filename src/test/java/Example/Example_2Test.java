/*
 * Runs Example_2 against a database reset to two EMP rows, with ids 3 and 7, and checks through
 * reflection that each AddRow click adds a row to data, keeps combo-box editors on columns 1 and
 * 2, fills data2 from EMP and shows 7 in a message. A second test checks that Database keeps a
 * null connection when the driver class cannot be loaded. The first test needs the jdbc:sqlserver
 * URL to connect and needs ../sql/EMP.sql relative to the working directory.
 */
package Example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Connection.Database;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.Test;

public class Example_2Test {

    private static final String URL = "jdbc:sqlserver://localhost:1433;databaseName=demo";

    @Test
    public void addRowFillsBothTablesAndShowsHighestId() throws Exception {
        Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
        try (Connection c = DriverManager.getConnection(URL, "db_user", "<password>");
                Statement st = c.createStatement()) {
            st.execute("DROP TABLE IF EXISTS dbo.EMP");
            // Dropping and rebuilding the table on every run stops rows from earlier runs from
            // reaching the assertions.
            st.execute(new String(Files.readAllBytes(Paths.get("../sql/EMP.sql"))));
            st.execute("INSERT INTO dbo.EMP VALUES (3, 'Sam', 'QA'), (7, 'Mia', 'HR')");
        }
        Example_2.main(new String[0]);
        // Waiting on an empty task lets any events already queued on the Swing thread run first.
        EventQueue.invokeAndWait(() -> { });
        // Only works if the frame opened by main is the first frame in this JVM.
        Example_2 frame = (Example_2) Frame.getFrames()[0];
        JTable data = (JTable) field(frame, "data");
        JTable data2 = (JTable) field(frame, "data2");
        assertEquals(Integer.class, data.getColumnClass(0));
        assertEquals(Boolean.class, data.getColumnClass(4));
        // data2 starts with no columns; the first click gives it EMP's three.
        assertEquals(0, data2.getColumnCount());

        for (int click = 1; click <= 2; click++) {
            // Both clicks must show 7, the higher of the two inserted ids.
            assertEquals(7, clickAddRow((JButton) field(frame, "AddRow")));
            assertEquals(1 + click, data.getRowCount());
            // data starts with one row, so click n adds row n, whose column 4 must start as false.
            assertEquals(false, data.getValueAt(click, 4));
            for (int column = 1; column <= 2; column++) {
                DefaultCellEditor editor = (DefaultCellEditor) data.getColumnModel().getColumn(column).getCellEditor();
                assertTrue(editor.getComponent() instanceof JComboBox);
            }
            assertEquals(3, data2.getColumnCount());
            assertEquals("Designation", data2.getColumnName(2));
            // data2 must hold exactly two rows after each click, so a second load must replace the
            // rows, not append to them.
            assertEquals(2, data2.getRowCount());
            assertEquals("Mia", data2.getValueAt(1, 1));
        }
    }

    @Test
    public void connectionStaysNullWhenTheDriverIsMissing() {
        Database db = new Database();
        db.setDriver("no.such.Driver");
        db.setUrl(URL);
        // Class.forName fails first, so no connection is tried and the unset user and pass are
        // never used.
        db.setConnection();
        assertNull(db.getConnection());
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    // The message dialog is modal, so the click runs later on the Swing thread and the dialog is
    // read and closed from here.
    private static Object clickAddRow(JButton button) throws Exception {
        EventQueue.invokeLater(button::doClick);
        // Polls up to 100 times, 100 ms apart, so about ten seconds, for a showing dialog.
        for (int wait = 0; wait < 100; wait++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    JDialog dialog = (JDialog) window;
                    // A JOptionPane dialog holds the option pane as the first component of its
                    // content pane.
                    Object message = ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
                    EventQueue.invokeAndWait(dialog::dispose);
                    // This lets the rest of the click handler, which resumes once the modal dialog
                    // closes, finish before the test reads the tables.
                    EventQueue.invokeAndWait(() -> { });
                    return message;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message shown");
    }

}
