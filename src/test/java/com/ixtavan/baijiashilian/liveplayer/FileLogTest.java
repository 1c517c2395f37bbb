/*
 * Drives FileLog under Robolectric: it writes to a file in the app's files directory, logs two
 * lines, waits for both, then checks their endings. It then stops logging, waits for the consumer
 * thread to exit, and confirms a line logged after stop never reaches the file.
 */
package com.ixtavan.baijiashilian.liveplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Lines reach the log file in order through the consumer thread; stop ends the thread. */
@RunWith(RobolectricTestRunner.class)
public class FileLogTest {

    @Test
    public void linesReachTheFileInOrderAndStopEndsTheThread() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "player.log");
        FileLog.setLogFilePath(file.getPath());
        FileLog.start(RuntimeEnvironment.getApplication());
        FileLog.i(FileLogTest.class, "Play", "first");
        FileLog.e(null, "Play", "second");
        // Lines are written asynchronously, so this polls up to 50 times at 100 ms, about five
        // seconds, and ends early once the file holds two lines.
        for (int i = 0; i < 50 && (!file.exists() || Files.readAllLines(file.toPath()).size() < 2); i++) {
            Thread.sleep(100);
        }
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).endsWith("/com.ixtavan.baijiashilian.liveplayer I/Play: first"));
        // Logged with a null class, the second line expects nothing between the slash and the
        // level letter.
        assertTrue(lines.get(1), lines.get(1).endsWith("/ E/Play: second"));

        Thread consumer = null;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().endsWith("FileLog$ConsumerThread") && t.isAlive()) consumer = t;
        }
        FileLog.stop();
        assertFalse(FileLog.isRunning());
        FileLog.w(FileLogTest.class, "Play", "after stop");
        // The thread gets up to seven seconds to end; the unchanged file then shows the warning
        // logged after stop was dropped.
        consumer.join(7000);
        assertFalse(consumer.isAlive());
        assertEquals(lines, Files.readAllLines(file.toPath()));
    }
}
