/*
 * Shows throwables by constructing an ExceptionDialog for each one and making it visible, and can
 * install a JVM-wide default handler that forwards uncaught exceptions there. A helper builds a
 * menu whose items raise a null dereference, an integer division by zero or a RuntimeException
 * when clicked, plus an item that saves a JPEG of the window content.
 */
package com.pelrerix.common.bugTrackerLogger;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class BugTrackingLoger {

    /**
     * A new dialog is built on every call, so repeated failures each open their own.
     */
    public static void throwException(final Throwable t) {
        new ExceptionDialog(t).setVisible(true);
    }

    /**
     * Install the bug tracking handler as the default handler
     * for uncaught exceptions of all threads
     */
    public static void registerLoger() {
        // Replaces any earlier default handler; threads that have their own handler set keep using
        // it.
        Thread.setDefaultUncaughtExceptionHandler(new BugTrackingExceptionHandler());
    }

    /**
     * Create a Menu feel it with useful items
     * To test or controll the Bug Tracker Options
     * @param jmb the menu bar the menu is added to
     */
    public static void injectInMenu(final JMenuBar jmb){
        final JMenu menu = new JMenu("Bug tracking");
        JMenuItem item = new JMenuItem("Fire Null pointer exception");
        item.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String x = null;
                // Calling a method on the null reference throws NullPointerException.
                x.length();
            }
        });
        menu.add(item);

        item = new JMenuItem("Fire zero division exception");
        item.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Integer division by zero throws ArithmeticException, whereas floating-point
                // division would not.
                int x = 5 /0;
            }
        });
        menu.add(item);

        item = new JMenuItem("Fire custom exception");
        item.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                throw new RuntimeException("Test exception");
            }
        });
        menu.add(item);
        
        item = new JMenuItem("Save Img");
        item.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            	// The menu bar's grandparent must be a JComponent (in a JFrame, the JRootPane
            	// above the JLayeredPane); otherwise the cast throws ClassCastException.
            	JComponent root = (JComponent) jmb.getParent().getParent();
            	// The image takes the root's current size, and TYPE_INT_RGB carries no alpha,
            	// which suits JPEG output.
            	BufferedImage bi = new BufferedImage(root.getWidth(), root.getHeight(), BufferedImage.TYPE_INT_RGB);
            	Graphics g = bi.getGraphics();
            	root.paintComponents(g);

            	try {
            		// The relative path writes into the working directory and replaces the
            		// previous screenshot each time.
            		ImageIO.write(bi, "jpg", new File("screenshot.jpg"));
            	} catch (IOException ex) {
            		// Write failures go through the same dialog path as other exceptions.
            		throwException(ex);
            	}
            }
        });
        menu.add(item);



        jmb.add(menu);
    }
}
