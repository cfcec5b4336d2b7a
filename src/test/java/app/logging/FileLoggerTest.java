/*
 * Checks that a line logged through a tagged logger ends up in the support archive. Before each
 * test, the logger's static singleton is cleared by reflection, so the next getInstance builds a
 * logger over that test's own files directory. The test logs one line, then keeps rebuilding the
 * archive and flattening it to text with archived. It stops when the line appears or five seconds
 * pass, because the write may land only after info returns.
 */
package app.logging;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ice.tar.TarEntry;
import com.ice.tar.TarInputStream;

/**
 * Lines logged through a tagged file logger are written to the day's log file, and the support
 * archive (a tar of the log files) carries them.
 */
@RunWith(RobolectricTestRunner.class)
public class FileLoggerTest {

    /** The logger is a process singleton; each Robolectric test has its own files directory. */
    @Before
    public void freshProcess() throws Exception {
        // The field is static, so set takes null as its target object; clearing it here makes the
        // next getInstance create a new logger.
        Field instance = FileLogger.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Walks the tar entries in order and appends each entry's name, a newline and its content
     * decoded as UTF-8. One string search then covers both file names and logged text; an archive
     * with no entries gives "".
     */
    private static String archived(File archive) throws Exception {
        StringBuilder all = new StringBuilder();
        try (TarInputStream tar = new TarInputStream(new FileInputStream(archive))) {
            TarEntry entry;
            while ((entry = tar.getNextEntry()) != null) {
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                tar.copyEntryContents(content);
                all.append(entry.getName()).append('\n').append(content.toString("UTF-8"));
            }
        }
        return all.toString();
    }

    @Test
    public void loggedLinesReachTheSupportArchive() throws Exception {
        new FileLogger.TaggedLogger("LogCoinsManager").info("coins after bonus 42");

        String archived = "";
        // Each pass sleeps 50 ms before rebuilding the archive, so a line that never arrives ends
        // the loop after about a hundred archives instead of hanging; the assertion below then
        // fails.
        long deadline = System.currentTimeMillis() + 5000;
        while (!archived.contains("coins after bonus 42") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            archived = archived(FileLogger.getInstance().createArchive());
        }
        // The whole archive text is the failure message, so a failing run shows what was written;
        // the expected text has two spaces on each side of the tag.
        assertTrue(archived, archived.contains("  LogCoinsManager  coins after bonus 42"));
        // (?s) lets the dots match newlines, so the name may sit anywhere in the text: two digits,
        // underscore, a capitalised word, underscore, four digits, then .txt.
        assertTrue("the day's log file", archived.matches("(?s).*\\d\\d_[A-Z][a-z]+_\\d{4}\\.txt.*"));
    }
}
