package com.pelrerix.common.bugTrackerLogger;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

/**
 * Example program: a window whose "Bug tracking" menu tries the library.
 */
public class Example {

    /**
     * Shows the example window.
     * @param args unused
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            final JFrame frame = new JFrame("Bug tracker example");
            final JMenuBar bar = new JMenuBar();
            BugTrackingLoger.registerLoger();
            BugTrackingLoger.injectInMenu(bar);
            frame.setJMenuBar(bar);
            frame.setSize(400, 300);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setVisible(true);
        });
    }
}
