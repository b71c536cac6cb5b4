/*
 * Drives BugTrackingLoger against real Swing windows: each test triggers an exception path, then
 * polls for a visible ExceptionDialog whose title starts with the expected throwable text.
 * Disposing visible windows after each test keeps one test's dialog from satisfying the next
 * test's lookup.
 */
package com.pelrerix.common.bugTrackerLogger;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class BugTrackingLogerTest {

    /**
     * Polls 100 times at 100 ms, about 10 s in all; matching on a prefix lets titles that carry
     * extra message text still match.
     */
    private static ExceptionDialog dialog(String title) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof ExceptionDialog && w.isVisible()
                        && ((ExceptionDialog) w).getTitle().startsWith(title)) {
                    return (ExceptionDialog) w;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog " + title);
    }

    @After
    public void disposeWindows() {
        for (Window w : Window.getWindows()) {
            // Shown ones only: disposing Swing's hidden owner frame here can hang.
            if (w.isVisible()) {
                w.dispose();
            }
        }
    }

    @Test
    public void throwExceptionWaitsForDialog() throws Exception {
        Thread t = new Thread(() -> BugTrackingLoger.throwException(new IllegalStateException("boom")));
        t.start();
        ExceptionDialog d = dialog("java.lang.IllegalStateException: boom");
        // The thread should still be blocked in throwException while the modal dialog stays open.
        Thread.sleep(200);
        assertTrue(t.isAlive());
        d.dispose();
        // Disposing the dialog should release the thread; the join is capped at 5 s.
        t.join(5000);
        assertFalse(t.isAlive());
    }

    @Test
    public void registerLogerShowsUncaught() throws Exception {
        BugTrackingLoger.registerLoger();
        // Nothing catches this, so only a handler installed by registerLoger can show the dialog.
        new Thread(() -> { throw new IllegalArgumentException("bad"); }).start();
        dialog("java.lang.IllegalArgumentException: bad");
    }

    @Test
    public void injectInMenuFiresEachException() throws Exception {
        BugTrackingLoger.registerLoger();
        JMenuBar bar = new JMenuBar();
        BugTrackingLoger.injectInMenu(bar);
        JMenu menu = bar.getMenu(0);
        assertEquals("Bug tracking", menu.getText());
        String[] items = {"Fire Null pointer exception", "Fire zero division exception",
            "Fire custom exception", "Save Img"};
        assertEquals(items.length, menu.getItemCount());
        String[] titles = {"java.lang.NullPointerException", "java.lang.ArithmeticException",
            "java.lang.RuntimeException: Test exception"};
        for (int i = 0; i < items.length; i++) {
            assertEquals(items[i], menu.getItem(i).getText());
        }
        for (int i = 0; i < titles.length; i++) {
            // Uses invokeLater rather than invokeAndWait, since a modal dialog would block the
            // wait; only the first three items fire exceptions.
            SwingUtilities.invokeLater(menu.getItem(i)::doClick);
            dialog(titles[i]).dispose();
        }
    }

    @Test
    public void saveImgWritesScreenshot() throws Exception {
        // Deleted first so that a file left by an earlier run cannot pass the test.
        File file = new File("screenshot.jpg");
        file.delete();
        JMenuBar bar = new JMenuBar();
        BugTrackingLoger.injectInMenu(bar);
        JFrame frame = new JFrame();
        frame.setJMenuBar(bar);
        frame.setSize(300, 200);
        frame.setVisible(true);
        // Item 3 is Save Img; the file is expected to exist once the click returns.
        SwingUtilities.invokeAndWait(bar.getMenu(0).getItem(3)::doClick);
        BufferedImage img = ImageIO.read(file);
        file.delete();
        // The image should match the root pane's size, not the whole frame's.
        assertEquals(frame.getRootPane().getWidth(), img.getWidth());
        assertEquals(frame.getRootPane().getHeight(), img.getHeight());
    }
}
