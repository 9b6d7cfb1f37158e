/*
 * Drives the Swing editor end to end. Setup calls its main and polls the open frames every 50 ms,
 * up to 200 times, for a showing editor; tests then act on its fields on the event thread. Items
 * that open modal dialogs are clicked with invokeLater so the test thread stays free, and dialog
 * polls for the showing JDialog that choose, close and expectMessage then work on. All windows are
 * disposed after each test.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/** Starts the editor as its main does and drives it through its own buttons and menu items. */
public class SympleEditorTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Bounds each test, so a dialog that never appears or never closes fails the test instead of
     * hanging the run.
     */
    @Rule public Timeout timeout = Timeout.seconds(30);
    private SympleEditor editor;

    @Before
    public void start() throws Exception {
        SympleEditor.main(new String[0]);
        // 200 tries at 50 ms give the window about ten seconds to show before the assertion fails.
        for (int i = 0; i < 200 && editor == null; i++) {
            Thread.sleep(50);
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof SympleEditor && frame.isShowing()) editor = (SympleEditor) frame;
            }
        }
        assertNotNull("the editor window did not open", editor);
    }

    @After
    public void closeAll() throws Exception {
        // Disposed windows stop showing, so the next setup cannot pick up this editor or a dialog
        // left open here.
        edt(() -> { for (Window window : Window.getWindows()) window.dispose(); });
    }

    private static void edt(Runnable action) throws Exception {
        // invokeAndWait blocks until the action has run; an exception thrown inside it comes back
        // wrapped in InvocationTargetException, which the calculation test relies on.
        SwingUtilities.invokeAndWait(action);
    }

    /** Clicks an item that opens a modal dialog, leaving the event thread in that dialog. */
    private static void clickLater(AbstractButton item) {
        // invokeAndWait would block here until the modal dialog closed, and the test thread could
        // never reach the dialog to close it.
        SwingUtilities.invokeLater(item::doClick);
    }

    private static JDialog dialog() throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                // Returns the first showing dialog found, so at most one dialog should be open at
                // a time.
                if (window instanceof JDialog && window.isShowing()) return (JDialog) window;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog opened");
    }

    /**
     * Depth-first search in child order; returns the first component of the type, or null if there
     * is none.
     */
    private static <T> T find(Container container, Class<T> type) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            T found = child instanceof Container ? find((Container) child, type) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Closes the dialog as its window's close box does, then lets the handler finish. */
    private static void close(JDialog dialog) throws Exception {
        edt(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        // The empty task queues behind whatever the closing handler posted, so the code after the
        // dialog returns has finished before the test checks results.
        edt(() -> { });
    }

    private static void choose(File file) throws Exception {
        JFileChooser chooser = find(dialog(), JFileChooser.class);
        // approveSelection ends the chooser as its approve button would; the following empty task
        // waits for the editor's code after the dialog to run.
        edt(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); });
        edt(() -> { });
    }

    private static void expectMessage(String message) throws Exception {
        JDialog dialog = dialog();
        // The title shows the message came from the editor and not from some other dialog.
        assertEquals("簡易エディタ", dialog.getTitle());
        assertEquals(message, find(dialog, JOptionPane.class).getMessage());
        close(dialog);
    }

    private static Clipboard clipboard() {
        return Toolkit.getDefaultToolkit().getSystemClipboard();
    }

    private String text() {
        return editor.jTextArea1.getText();
    }

    private static String today() {
        // Full-style date in the default locale plus a newline, the form the editor writes.
        return DateFormat.getDateInstance(DateFormat.FULL).format(new Date()) + "\n";
    }

    @Test
    public void startShowsDateAndTimeToolbarTableAndLabel() throws Exception {
        assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
        // The opening text has two lines, the date and then the time; parse throws if the second
        // line is not a full-style time.
        String[] lines = text().split("\n");
        assertEquals(2, lines.length);
        assertEquals(today(), lines[0] + "\n");
        DateFormat.getTimeInstance(DateFormat.FULL).parse(lines[1]);
        assertEquals("コピー", editor.jButton1.getText());
        assertEquals("cut", editor.jButton2.getText());
        assertEquals("計算", editor.jButton3.getText());
        assertTrue(editor.jButton3.isShowing() && editor.jTable1.isShowing() && editor.jLabel1.isShowing());
        assertEquals(4, editor.jTable1.getRowCount());
        assertEquals(4, editor.jTable1.getColumnCount());
        assertEquals("jLabel1", editor.jLabel1.getText());
    }

    @Test
    public void copyFromToolbarAndEditMenu() throws Exception {
        edt(() -> { editor.jTextArea1.setText("abcdef"); editor.jTextArea1.select(0, 2); editor.jButton1.doClick(); });
        // Copy puts the selection on the clipboard and leaves the text unchanged.
        assertEquals("ab", clipboard().getData(DataFlavor.stringFlavor));
        edt(() -> { editor.jTextArea1.select(2, 4); editor.jMenuItem5.doClick(); });
        assertEquals("cd", clipboard().getData(DataFlavor.stringFlavor));
        assertEquals("abcdef", text());
    }

    @Test
    public void cutFromToolbarAndEditMenu() throws Exception {
        edt(() -> { editor.jTextArea1.setText("abcdef"); editor.jTextArea1.select(0, 2); editor.jButton2.doClick(); });
        assertEquals("ab", clipboard().getData(DataFlavor.stringFlavor));
        // After the first cut the text is "cdef", so selecting 0 to 2 again takes "cd" and leaves
        // "ef".
        edt(() -> { editor.jTextArea1.select(0, 2); editor.jMenuItem1.doClick(); });
        assertEquals("cd", clipboard().getData(DataFlavor.stringFlavor));
        assertEquals("ef", text());
    }

    @Test
    public void pasteFromEditMenu() throws Exception {
        clipboard().setContents(new StringSelection("xyz"), null);
        // With the caret at 1 the pasted text goes between "a" and "b".
        edt(() -> { editor.jTextArea1.setText("ab"); editor.jTextArea1.setCaretPosition(1); editor.jMenuItem2.doClick(); });
        assertEquals("axyzb", text());
    }

    @Test
    public void calculateAppendsMeansAndStopsAtACellThatIsNotANumber() throws Exception {
        edt(() -> { editor.jTextArea1.setText(""); editor.jButton3.doClick(); });
        // Each line is a mean over four cells, for example 2.5 from a total of 10; four row means
        // come before four column means.
        assertEquals("第1試合の平均得点＝2.5\n第2試合の平均得点＝3.0\n第3試合の平均得点＝3.75\n第4試合の平均得点＝2.5\n"
                + "第1ピリオド列の平均得点＝2.5\n第2ピリオド列の平均得点＝3.5\n第3ピリオド列の平均得点＝5.5\n"
                + "第4ピリオド列の平均得点＝0.25\n", text());
        // Row 2, column 0 is the third game, so the means for the first two games are appended
        // before the bad cell stops the calculation.
        edt(() -> { editor.jTextArea1.setText(""); editor.jTable1.setValueAt("x", 2, 0); });
        try {
            edt(editor.jButton3::doClick);
            fail("a cell that is not a number must stop the calculation");
        } catch (InvocationTargetException e) {
            assertTrue(e.getCause() instanceof NumberFormatException);
        }
        assertEquals("第1試合の平均得点＝2.5\n第2試合の平均得点＝3.0\n", text());
    }

    @Test
    public void newClearsTheTextAndTitlesItUntitled() throws Exception {
        edt(editor.jMenuItem6::doClick);
        assertEquals("", text());
        assertEquals("簡易テキストエディタ　無題.txt", editor.getTitle());
    }

    @Test
    public void openReadsTheChosenFileOrShowsIoErrorAndKeepsTheText() throws Exception {
        File memo = folder.newFile("memo.txt");
        Files.write(memo.toPath(), "one\ntwo".getBytes());
        clickLater(editor.jMenuItem7);
        choose(memo);
        // The file has no trailing newline, but opening it adds one after each line, giving
        // "one\ntwo\n".
        assertEquals("one\ntwo\n", text());
        assertEquals("簡易テキストエディタ　memo.txt", editor.getTitle());

        clickLater(editor.jMenuItem7);
        // A file that does not exist shows the I/O error message; the text and title stay those of
        // memo.txt.
        choose(new File(folder.getRoot(), "missing.txt"));
        expectMessage("IOエラー");
        assertEquals("one\ntwo\n", text());
        assertEquals("簡易テキストエディタ　memo.txt", editor.getTitle());
        // Called directly on the event thread, save opens no chooser and writes to the current
        // file; missing.txt not existing afterwards shows the failed open did not become the
        // current file.
        edt(editor.jMenuItem8::doClick);
        assertFalse(new File(folder.getRoot(), "missing.txt").exists());
    }

    @Test
    public void saveGoesThroughSaveAsUntilAFileIsChosen() throws Exception {
        File out = new File(folder.getRoot(), "out.txt");
        edt(() -> editor.jTextArea1.setText("first"));
        // No file is known yet, so save falls through to the save-as chooser.
        clickLater(editor.jMenuItem8);
        choose(out);
        assertEquals("first", new String(Files.readAllBytes(out.toPath())));
        assertEquals("簡易テキストエディタ　out.txt", editor.getTitle());

        // out.txt is now remembered, so save writes it directly without a dialog.
        edt(() -> { editor.jTextArea1.setText("second"); editor.jMenuItem8.doClick(); });
        assertEquals("second", new String(Files.readAllBytes(out.toPath())));

        edt(() -> editor.jTextArea1.setText("third"));
        clickLater(editor.jMenuItem9);
        // Closing the chooser without choosing writes nothing, so the file still holds "second".
        close(dialog());
        assertEquals("second", new String(Files.readAllBytes(out.toPath())));

        clickLater(editor.jMenuItem9);
        // The parent folder does not exist, so the write fails and the error message is shown.
        choose(new File(folder.getRoot(), "no-such-folder/out.txt"));
        expectMessage("IOエラー");

        clickLater(editor.jMenuItem9);
        // /dev/full opens but fails every write for lack of space, so the error appears only when
        // writing.
        choose(new File("/dev/full"));
        expectMessage("IOエラー");
    }

    @Test
    public void printShowsThePrintDialogOrTheNoPrinterNotice() throws Exception {
        clickLater(editor.jMenuItem15);
        // Either the print dialog or the no-printer notice appears; closing it is all this test
        // checks.
        close(dialog());
    }

    @Test
    public void undoAndRedoDoNothingWithoutHistoryAndKeepTheOpeningLines() throws Exception {
        String opening = text();
        // With no history, undo and redo change nothing.
        edt(() -> { editor.jMenuItem10.doClick(); editor.jMenuItem11.doClick(); });
        assertEquals(opening, text());
        // The second undo leaves the opening lines, so they are not in the undo history; only the
        // appended "x" is.
        edt(() -> { editor.jTextArea1.append("x"); editor.jMenuItem10.doClick(); editor.jMenuItem10.doClick(); });
        assertEquals(opening, text());
        // Two redos restore "x" exactly once, since only one edit was undone.
        edt(() -> { editor.jMenuItem11.doClick(); editor.jMenuItem11.doClick(); });
        assertEquals(opening + "x", text());
    }

    @Test
    public void lineWrapToggles() throws Exception {
        edt(editor.jMenuItem3::doClick);
        assertTrue(editor.jTextArea1.getLineWrap());
        edt(editor.jMenuItem3::doClick);
        assertFalse(editor.jTextArea1.getLineWrap());
    }

    @Test
    public void fontChangeKeepsStyleAndSize() throws Exception {
        Font before = new Font(Font.DIALOG, Font.BOLD, 21);
        // The font is replaced by a new object that keeps the bold style and size 21.
        edt(() -> { editor.jTextArea1.setFont(before); editor.jMenuItem12.doClick(); });
        Font after = editor.jTextArea1.getFont();
        assertNotSame(before, after);
        assertEquals(Font.BOLD, after.getStyle());
        assertEquals(21, after.getSize());
    }

    @Test
    public void phrasesAppendTheDateAndPutGreetingAtCaretOrOverSelection() throws Exception {
        // The date goes to the end of the text even with the caret at 0.
        edt(() -> { editor.jTextArea1.setText("ab"); editor.jTextArea1.setCaretPosition(0); editor.jMenuItem13.doClick(); });
        assertEquals("ab" + today(), text());
        // The greeting replaces the selected "ab"; with only a caret, as below, it is inserted at
        // the caret.
        edt(() -> { editor.jTextArea1.select(0, 2); editor.jMenuItem14.doClick(); });
        assertEquals("こんにちは" + today(), text());
        edt(() -> { editor.jTextArea1.setCaretPosition(0); editor.jMenuItem14.doClick(); });
        assertEquals("こんにちはこんにちは" + today(), text());
    }

    @Test
    public void textColourComesFromTheColourChooser() throws Exception {
        clickLater(editor.jMenuItem16);
        JDialog dialog = dialog();
        // The default button is the dialog's confirming button, so clicking it applies the chosen
        // colour.
        edt(() -> { find(dialog, JColorChooser.class).setColor(Color.RED); dialog.getRootPane().getDefaultButton().doClick(); });
        edt(() -> { });
        assertEquals(Color.RED, editor.jTextArea1.getForeground());
    }

    @Test
    public void versionItemShowsTheVersionDialog() throws Exception {
        clickLater(editor.jMenuItem4);
        // The message must match exactly, including its line breaks and leading spaces.
        expectMessage("Version 1\n Taro Example\n 2013/6");
    }

    @Test
    public void characterCountShowsTheTextLength() throws Exception {
        // The newline counts as a character, so "ab\nc" has length 4.
        edt(() -> { editor.jTextArea1.setText("ab\nc"); editor.jMenuItem17.doClick(); });
        assertEquals("文字数=4", editor.jLabel1.getText());
    }
}
