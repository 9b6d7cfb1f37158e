/*
 * A Swing text editor window with a central text area, a toolbar of copy, cut and calculate
 * buttons, a status label at the bottom and a four-by-four score table on the right. The frame
 * registers itself as the single ActionListener for every button and menu item, and
 * actionPerformed routes each event by comparing its source with the component fields. The field
 * file holds the current document's path: New clears it, Open and Save As set it, and Save writes
 * to it or falls back to Save As while it is null. Every undoable edit to the text area's document
 * goes into the shared UndoManager, which the Undo and Redo items drive.
 */
import java.awt.Font;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

/**
 * The class implements both listener interfaces itself, so one instance receives every button,
 * menu and table ancestor event.
 */
public class SympleEditor extends javax.swing.JFrame implements java.awt.event.ActionListener, javax.swing.event.AncestorListener {
    public SympleEditor() {
        initComponents();
        // Today's date and then the current time are written in the default locale's FULL style,
        // each on its own line.
        jTextArea1.append(DateFormat.getDateInstance(DateFormat.FULL).format(new Date()) + "\n");
        jTextArea1.append(DateFormat.getTimeInstance(DateFormat.FULL).format(new Date()) + "\n");
        // The listener is attached only after the two appends, so the startup date and time can't
        // be undone. uM is set by its field initializer, which runs before this constructor body,
        // so it already exists here.
        jTextArea1.getDocument().addUndoableEditListener(new UM_Listener());
    }
    
    private void initComponents() {
        jFileChooser1 = new javax.swing.JFileChooser();
        jColorChooser1 = new javax.swing.JColorChooser();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        jMenuItem6 = new javax.swing.JMenuItem();
        jMenuItem7 = new javax.swing.JMenuItem();
        jMenuItem8 = new javax.swing.JMenuItem();
        jMenuItem9 = new javax.swing.JMenuItem();
        jMenuItem15 = new javax.swing.JMenuItem();
        jMenu2 = new javax.swing.JMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jMenuItem5 = new javax.swing.JMenuItem();
        jMenuItem2 = new javax.swing.JMenuItem();
        jMenuItem10 = new javax.swing.JMenuItem();
        jMenuItem11 = new javax.swing.JMenuItem();
        jMenu3 = new javax.swing.JMenu();
        jMenuItem3 = new javax.swing.JMenuItem();
        jMenuItem12 = new javax.swing.JMenuItem();
        jMenu5 = new javax.swing.JMenu();
        jMenuItem13 = new javax.swing.JMenuItem();
        jMenuItem14 = new javax.swing.JMenuItem();
        jMenuItem16 = new javax.swing.JMenuItem();
        jMenu4 = new javax.swing.JMenu();
        jMenuItem4 = new javax.swing.JMenuItem();
        jMenuItem17 = new javax.swing.JMenuItem();
        jMenu6 = new javax.swing.JMenu();

        // Closing the window ends the whole JVM, not just this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        getContentPane().setLayout(new java.awt.BorderLayout());

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane1.setViewportView(jTextArea1);

        // Layout: text in CENTER, the toolbar at PAGE_START, the label at PAGE_END and the table
        // at LINE_END. CENTER gets whatever space the other regions leave.
        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jToolBar1.setRollover(true);

        jButton1.setText("コピー");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton1.addActionListener(this);
        jToolBar1.add(jButton1);

        jButton2.setText("cut");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton2.addActionListener(this);
        jToolBar1.add(jButton2);

        jButton3.setText("計算");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton3.addActionListener(this);
        jToolBar1.add(jButton3);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jLabel1.setText("jLabel1");
        getContentPane().add(jLabel1, java.awt.BorderLayout.PAGE_END);

        jScrollPane2.setPreferredSize(new java.awt.Dimension(200, 275));

        // The calculate button treats rows as games and columns as periods. Every cell starts as a
        // numeric string, which that handler parses with Double.parseDouble.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {"1", "2", "6", "1"},
                {"2", "3", "7", "0"},
                {"3", "4", "8", "0"},
                {"4", "5", "1", "0"}
            },
            new String [] {
                "第1ピリオド", "第2ピリオド", "第3ピリオド", "第4ピリオド"
            }
        ) {
            // Column 0 reports String and the others Object, which decides how JTable renders and
            // edits each column. A columnIndex outside 0..3 would throw
            // ArrayIndexOutOfBoundsException.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        jTable1.setPreferredSize(new java.awt.Dimension(400, 64));
        // Ancestor events of the table reach ancestorAdded below, which forwards only events whose
        // source is jTable1.
        jTable1.addAncestorListener(this);
        jScrollPane2.setViewportView(jTable1);

        getContentPane().add(jScrollPane2, java.awt.BorderLayout.LINE_END);

        jMenu1.setText("File");

        jMenuItem6.setText("新規");
        jMenuItem6.addActionListener(this);
        jMenu1.add(jMenuItem6);

        jMenuItem7.setText("開く");
        jMenuItem7.addActionListener(this);
        jMenu1.add(jMenuItem7);

        jMenuItem8.setText("保存");
        jMenuItem8.addActionListener(this);
        jMenu1.add(jMenuItem8);

        jMenuItem9.setText("名前をつけて保存");
        jMenuItem9.addActionListener(this);
        jMenu1.add(jMenuItem9);

        jMenuItem15.setText("印刷");
        jMenuItem15.addActionListener(this);
        jMenu1.add(jMenuItem15);

        jMenuBar1.add(jMenu1);

        jMenu2.setText("Edit");

        jMenuItem1.setText("切り取り");
        jMenuItem1.addActionListener(this);
        jMenu2.add(jMenuItem1);

        jMenuItem5.setText("コピー");
        jMenuItem5.addActionListener(this);
        jMenu2.add(jMenuItem5);

        jMenuItem2.setText("貼付");
        jMenuItem2.addActionListener(this);
        jMenu2.add(jMenuItem2);

        jMenuItem10.setText("Undo");
        jMenuItem10.addActionListener(this);
        jMenu2.add(jMenuItem10);

        jMenuItem11.setText("Redo");
        jMenuItem11.addActionListener(this);
        jMenu2.add(jMenuItem11);

        jMenu3.setText("書式");

        jMenuItem3.setText("右端折り返し");
        jMenuItem3.addActionListener(this);
        jMenu3.add(jMenuItem3);

        jMenuItem12.setText("フォント変更");
        jMenuItem12.addActionListener(this);
        jMenu3.add(jMenuItem12);

        jMenu5.setText("定型文");

        jMenuItem13.setText("日付");
        jMenuItem13.addActionListener(this);
        jMenu5.add(jMenuItem13);

        jMenuItem14.setText("挨拶");
        jMenuItem14.addActionListener(this);
        jMenu5.add(jMenuItem14);

        jMenu3.add(jMenu5);

        jMenuItem16.setText("文字の色");
        jMenuItem16.addActionListener(this);
        jMenu3.add(jMenuItem16);

        // The format menu, with its set-phrase submenu, is nested inside the Edit menu rather than
        // added to the menu bar.
        jMenu2.add(jMenu3);

        jMenuBar1.add(jMenu2);

        jMenu4.setText("ヘルプ");

        jMenuItem4.setText("バージョン");
        jMenuItem4.addActionListener(this);
        jMenu4.add(jMenuItem4);

        jMenuItem17.setText("文字数");
        jMenuItem17.addActionListener(this);
        jMenu4.add(jMenuItem17);

        jMenuBar1.add(jMenu4);

        jMenuBar1.add(jMenu6);

        setJMenuBar(jMenuBar1);

        // pack sizes the frame from the preferred sizes set above, including the 200x275 table
        // pane and the 20-column, 5-row text area.
        pack();
    }

    /**
     * Sources are compared by reference in a fixed order, and the first match wins. An event from
     * any other source is ignored. The Edit menu's copy item reuses the toolbar copy handler, so
     * both copy the same way.
     */
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        if (evt.getSource() == jButton1) {
            jButton1ActionPerformed(evt);
        }
        else if (evt.getSource() == jButton2) {
            jButton2ActionPerformed(evt);
        }
        else if (evt.getSource() == jButton3) {
            jButton3ActionPerformed(evt);
        }
        else if (evt.getSource() == jMenuItem6) {
            jMenuItem6ActionPerformed(evt);
        }
        else if (evt.getSource() == jMenuItem7) {
            jMenuItem7ActionPerformed(evt);
        }
        else if (evt.getSource() == jMenuItem8) {
            jMenuItem8ActionPerformed(evt);
        }
        else if (evt.getSource() == jMenuItem9) {
            jMenuItem9ActionPerformed(evt);
        }
        else if (evt.getSource() == jMenuItem15) {
            jMenuItem15ActionPerformed(evt);
        }
        else if (evt.getSource() == jMenuItem1) {
            jMenuItem1ActionPerformed(evt);
        }
        else if (evt.getSource() == jMenuItem5) {
            jButton1ActionPerformed(evt);
        }
        else if (evt.getSource() == jMenuItem2) {
            jMenuItem2ActionPerformed(evt);
        }
        else if (evt.getSource() == jMenuItem10) {
            jMenuItem10ActionPerformed(evt);
        }
        else if (evt.getSource() == jMenuItem11) {
            jMenuItem11ActionPerformed(evt);
        }
        else if (evt.getSource() == jMenuItem3) {
            jMenuItem3ActionPerformed(evt);
        }
        else if (evt.getSource() == jMenuItem12) {
            jMenuItem12ActionPerformed(evt);
        }
        else if (evt.getSource() == jMenuItem13) {
            jMenuItem13ActionPerformed(evt);
        }
        else if (evt.getSource() == jMenuItem14) {
            jMenuItem14ActionPerformed(evt);
        }
        else if (evt.getSource() == jMenuItem16) {
            jMenuItem16ActionPerformed(evt);
        }
        else if (evt.getSource() == jMenuItem4) {
            jMenuItem4ActionPerformed(evt);
        }
        else if (evt.getSource() == jMenuItem17) {
            jMenuItem17ActionPerformed(evt);
        }
    }

    public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
        if (evt.getSource() == jTable1) {
            jTable1AncestorAdded(evt);
        }
    }

    public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
    }

    public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Copies the selection to the system clipboard. It does nothing when no text is selected.
        jTextArea1.copy();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Same effect as the Edit menu's cut item. The removal is an undoable edit.
        jTextArea1.cut();
    }

    private void jMenuItem4ActionPerformed(java.awt.event.ActionEvent evt) {
        JOptionPane.showMessageDialog(this, "Version 1\n Taro Example\n 2013/6", "簡易エディタ", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Clearing file makes the next Save open the Save As dialog. setText is recorded as an
     * undoable edit, so Undo can bring the old text back.
     */
    private void jMenuItem6ActionPerformed(java.awt.event.ActionEvent evt) {
        file = null;
        setTitle("簡易テキストエディタ　無題.txt");
        jTextArea1.setText("");
    }

    private void jMenuItem7ActionPerformed(java.awt.event.ActionEvent evt) {
        // The file reference and the title are set only after a successful read. If the read
        // fails they still name the previous file, so Save can't overwrite the chosen one.
        if (jFileChooser1.showOpenDialog(this) == JFileChooser.APPROVE_OPTION
                && readFrom(jFileChooser1.getSelectedFile(), jTextArea1)) {
            file = jFileChooser1.getSelectedFile();
            setTitle("簡易テキストエディタ　" + file.getName());
        }
    }

    private void jMenuItem9ActionPerformed(java.awt.event.ActionEvent evt) {
        // The file and the title change before the write. If writeTo then fails, later Saves still
        // target the newly chosen file.
        if (jFileChooser1.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            file = jFileChooser1.getSelectedFile();
            setTitle("簡易テキストエディタ　" + file.getName());
            writeTo(file, jTextArea1);
        }
    }

    private void jMenuItem8ActionPerformed(java.awt.event.ActionEvent evt) {
        // A null file means the text has never been saved or opened, so the user is asked for a
        // target first.
        if (file == null) {
            jMenuItem9ActionPerformed(evt);
        }
        else {
            writeTo(file, jTextArea1);
        }
    }

    private void jMenuItem15ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // JTextArea.print shows the print dialog and blocks until printing ends. Its boolean
            // result, false when the user cancels, is not used. A PrinterException lands in the
            // catch below.
            jTextArea1.print();
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "IOエラー", "簡易エディタ", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void jMenuItem17ActionPerformed(java.awt.event.ActionEvent evt) {
        // length counts UTF-16 chars, newlines included. For example, "ab\ncd" shows 5.
        jLabel1.setText("文字数=" + jTextArea1.getText().length());
    }

    private void jMenuItem16ActionPerformed(java.awt.event.ActionEvent evt) {
        // Black is the colour preselected in the dialog. Cancel returns null and keeps the colour.
        java.awt.Color color = jColorChooser1.showDialog(this, "文字色", java.awt.Color.black);
        if (color != null) {
            jTextArea1.setForeground(color);
        }
    }

    private void jMenuItem14ActionPerformed(java.awt.event.ActionEvent evt) {
        // With a selection the greeting replaces it. Otherwise it is inserted at the caret.
        jTextArea1.replaceSelection("こんにちは");
    }

    private void jMenuItem13ActionPerformed(java.awt.event.ActionEvent evt) {
        // The date goes to the end of the text whatever the caret position. Like any other edit,
        // Undo can remove it.
        jTextArea1.append(DateFormat.getDateInstance(DateFormat.FULL).format(new Date()) + "\n");
    }

    private void jMenuItem12ActionPerformed(java.awt.event.ActionEvent evt) {
        jTextArea1.setFont(new Font(jTextArea1.getFont().getFontName(),
                jTextArea1.getFont().getStyle(),
                jTextArea1.getFont().getSize()));
    }

    private void jMenuItem3ActionPerformed(java.awt.event.ActionEvent evt) {
        // Each call flips wrapping. Wrap-style-word is left at its default, so lines break at
        // character boundaries rather than between words.
        jTextArea1.setLineWrap(!jTextArea1.getLineWrap());
    }

    private void jMenuItem11ActionPerformed(java.awt.event.ActionEvent evt) {
        // The guard matters because UndoManager.redo throws CannotRedoException when there is
        // nothing to redo.
        if (uM.canRedo()) {
            uM.redo();
        }
    }

    private void jMenuItem10ActionPerformed(java.awt.event.ActionEvent evt) {
        // Without the guard, UndoManager.undo would throw CannotUndoException on an empty history.
        if (uM.canUndo()) {
            uM.undo();
        }
    }

    private void jMenuItem2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Clipboard text replaces the selection, or is inserted at the caret when nothing is
        // selected.
        jTextArea1.paste();
    }

    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
        jTextArea1.cut();
    }

    private void jTable1AncestorAdded(javax.swing.event.AncestorEvent evt) {
    }

    /**
     * Appends eight averages: one for each table row, labelled as games, then one for each column,
     * labelled as periods. Each block copies four cells into scores, sums them and divides by
     * count. With the initial data, row 0 is 1, 2, 6, 1, giving sum 10 and mean 2.5.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        double[] scores = new double[100];
        // count is used as both the row and the column bound, so it must stay within the table's
        // four rows and four columns, or getValueAt throws.
        int count = 4;
        for(int i = 0; i < count; i++){
            // Concatenating "" turns the cell object into text. A non-numeric cell, or a null one
            // that becomes "null", makes parseDouble throw NumberFormatException, which ends the
            // method and keeps only the averages already appended.
            scores[i] = Double.parseDouble(jTable1.getValueAt(0, i) + "");
        }
        double sum = 0;
        for(int i = 0;i < count;i++){
            sum = sum + scores[i];
        }
        if(count > 0){
            double mean = sum / count;
            jTextArea1.append("第1試合の平均得点＝"+mean + "\n");
        }
        for(int i = 0; i < count; i++){
            scores[i] = Double.parseDouble(jTable1.getValueAt(1, i) + "");
        }
        // sum must be reset before each block, or the next mean would include the previous row's
        // total.
        sum = 0;
        for(int i = 0;i < count;i++){
            sum = sum + scores[i];
        }
        if(count > 0){
            // With the initial row 1 (2, 3, 7, 0) this is 12 / 4, appended as "3.0".
            double mean = sum / count;
            jTextArea1.append("第2試合の平均得点＝"+mean + "\n");
        }
        for(int i = 0; i < count; i++){
            scores[i] = Double.parseDouble(jTable1.getValueAt(2, i) + "");
        }
        sum = 0;
        for(int i = 0;i < count;i++){
            sum = sum + scores[i];
        }
        if(count > 0){
            double mean = sum / count;
            jTextArea1.append("第3試合の平均得点＝"+mean + "\n");
        }
        for(int i = 0; i < count; i++){
           scores[i] = Double.parseDouble(jTable1.getValueAt(3, i) + "");
        }
        sum = 0;
        for(int i = 0;i < count;i++){
            sum = sum + scores[i];
        }
        if(count > 0){
            double mean = sum / count;
            jTextArea1.append("第4試合の平均得点＝"+mean + "\n");
        }
        for(int i = 0; i < count; i++){
            // From here the loops walk down a column instead of across a row. Column 0 holds 1, 2,
            // 3, 4, so its mean is 2.5.
            scores[i] = Double.parseDouble(jTable1.getValueAt(i, 0) + "");
        }
        sum = 0;
        for(int i = 0;i < count;i++){
            sum = sum + scores[i];
        }
        if(count > 0){
            double mean = sum / count;
            jTextArea1.append("第1ピリオド列の平均得点＝"+mean + "\n");
        }
        for(int i = 0; i < count; i++){
            scores[i] = Double.parseDouble(jTable1.getValueAt(i, 1) + "");
        }
        sum = 0;
        for(int i = 0;i < count;i++){
            sum = sum + scores[i];
        }
        if(count > 0){
            double mean = sum / count;
            jTextArea1.append("第2ピリオド列の平均得点＝"+mean + "\n");
        }
        for(int i = 0; i < count; i++){
            scores[i] = Double.parseDouble(jTable1.getValueAt(i, 2) + "");
        }
        sum = 0;
        for(int i = 0;i < count;i++){
            sum = sum + scores[i];
        }
        if(count > 0){
            // With the initial data, column 2 is 6, 7, 8, 1, giving sum 22 and mean 5.5.
            double mean = sum / count;
            jTextArea1.append("第3ピリオド列の平均得点＝"+mean + "\n");
        }
        for(int i = 0; i < count; i++){
            scores[i] = Double.parseDouble(jTable1.getValueAt(i, 3) + "");
        }
        sum = 0;
        for(int i = 0;i < count;i++){
            sum = sum + scores[i];
        }
        if(count > 0){
            double mean = sum / count;
            jTextArea1.append("第4ピリオド列の平均得点＝"+mean + "\n");
        }
    }

    public static void main(String args[]) {
        try {
            // Nimbus is chosen by its display name. If it isn't installed, the loop ends without a
            // change and the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // A failure to set the look and feel is only logged at SEVERE. Startup continues with
            // whatever look and feel is current.
            Logger.getLogger(SympleEditor.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(SympleEditor.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(SympleEditor.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(SympleEditor.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The frame is built and shown on the event dispatch thread, where Swing components must
        // be created and used.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new SympleEditor().setVisible(true);
            }
        });
    }

    javax.swing.JButton jButton1;
    javax.swing.JButton jButton2;
    javax.swing.JButton jButton3;
    javax.swing.JColorChooser jColorChooser1;
    javax.swing.JFileChooser jFileChooser1;
    javax.swing.JLabel jLabel1;
    javax.swing.JMenu jMenu1;
    javax.swing.JMenu jMenu2;
    javax.swing.JMenu jMenu3;
    javax.swing.JMenu jMenu4;
    javax.swing.JMenu jMenu5;
    javax.swing.JMenu jMenu6;
    javax.swing.JMenuBar jMenuBar1;
    javax.swing.JMenuItem jMenuItem1;
    javax.swing.JMenuItem jMenuItem10;
    javax.swing.JMenuItem jMenuItem11;
    javax.swing.JMenuItem jMenuItem12;
    javax.swing.JMenuItem jMenuItem13;
    javax.swing.JMenuItem jMenuItem14;
    javax.swing.JMenuItem jMenuItem15;
    javax.swing.JMenuItem jMenuItem16;
    javax.swing.JMenuItem jMenuItem17;
    javax.swing.JMenuItem jMenuItem2;
    javax.swing.JMenuItem jMenuItem3;
    javax.swing.JMenuItem jMenuItem4;
    javax.swing.JMenuItem jMenuItem5;
    javax.swing.JMenuItem jMenuItem6;
    javax.swing.JMenuItem jMenuItem7;
    javax.swing.JMenuItem jMenuItem8;
    javax.swing.JMenuItem jMenuItem9;
    javax.swing.JScrollPane jScrollPane1;
    javax.swing.JScrollPane jScrollPane2;
    javax.swing.JTable jTable1;
    javax.swing.JTextArea jTextArea1;
    javax.swing.JToolBar jToolBar1;

    /**
     * Null means the text is untitled. It is set only by a successful Open or by Save As, and
     * cleared by New.
     */
    private File file = null;

    /**
     * The text is written as stored, with "\n" line breaks, in the platform default charset.
     * PrintWriter does not throw on write, so its error state is checked after close and a failed
     * write reaches the catch as well.
     */
    private void writeTo(File target, JTextArea area) {
        try {
            // FileWriter creates the file or truncates an existing one. If opening fails, the
            // exception is thrown before pw exists.
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(target)));
            pw.write(area.getText());
            pw.close();
            if (pw.checkError()) {
                throw new IOException();
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "IOエラー", "簡易エディタ", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Returns false when the file can't be read, after showing the IO error dialog.
     */
    private boolean readFrom(File target, JTextArea area) {
        // The file is opened before the area is cleared, so a file that can't be opened leaves
        // the current text untouched. The reader is closed whether the read succeeds or fails.
        try (BufferedReader br = new BufferedReader(new FileReader(target))) {
            jTextArea1.setText("");
            String line;
            // Each line is appended with "\n", so CRLF files load with LF breaks and a last line
            // without a newline gains one. Every append is an undoable edit.
            while ((line = br.readLine()) != null) {
                jTextArea1.append(line + "\n");
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "IOエラー", "簡易エディタ", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Holds the history for Undo and Redo. UndoManager keeps at most 100 edits by default,
     * dropping the oldest beyond that.
     */
    private UndoManager uM = new UndoManager();

    private class UM_Listener implements UndoableEditListener {
        public void undoableEditHappened(UndoableEditEvent e) {
            // Every insert, removal or setText on the document arrives here and is pushed onto uM.
            uM.addEdit(e.getEdit());
        }
    }
}
