/*
 * Turns a throwable into a modal dialog: its toString is the title, and its printed stack trace
 * fills a read-only 20-row, 80-column scrolling text area centred on screen.
 */
package com.pelrerix.common.bugTrackerLogger;

import java.awt.Frame;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Modal dialog titled by a throwable, showing its whole stack trace.
 */
class ExceptionDialog extends JDialog {

    ExceptionDialog(final Throwable t) {
        // The cast selects the Frame constructor; true makes the dialog modal.
        super((Frame) null, t.toString(), true);
        final StringWriter trace = new StringWriter();
        t.printStackTrace(new PrintWriter(trace));
        final JTextArea text = new JTextArea(trace.toString(), 20, 80);
        text.setEditable(false);
        add(new JScrollPane(text));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(null);
    }
}
