/*
 * Keeps a per-day text log in the app's private storage and can bundle those logs, plus the latest
 * save file, into a tar archive in external app storage. The single instance starts a background
 * handler thread and picks the day's log file when it is built, pruning older files first. Each
 * log call formats its line on the caller's thread and posts the write to the handler thread, so
 * writes run one at a time in posting order.
 */
package app.logging;

import android.os.Handler;
import android.os.HandlerThread;

import com.rentania.utils.CrashLogger;
import com.rentania.utils.ResourceUtils;
import com.ice.tar.TarEntry;
import com.ice.tar.TarOutputStream;

import puzzle.util.SaveStorage;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileLogger {
    private File logFile;
    private byte[] copyBuffer;
    private Handler handler;
    /**
     * Used by every caller of log, because formatting happens on the calling thread rather than
     * the handler thread.
     */
    private SimpleDateFormat timestampFormat =
            new SimpleDateFormat("yyyy_MMMM_dd_HH:mm:ss.SSS", Locale.ENGLISH);

    private static FileLogger instance;
    /**
     * Synchronized so that concurrent first calls create only one instance and one handler thread.
     */
    public static synchronized FileLogger getInstance() {
        if(instance == null) {
            instance = new FileLogger();
        }
        return instance;
    }

    private FileLogger() {
        HandlerThread thread = new HandlerThread("LoggerThread");
        thread.start();
        handler = new Handler(thread.getLooper());
        // Chosen once, so a process that runs past midnight keeps writing to the file named for
        // its start day.
        logFile = createLogFile();
    }

    /**
     * Sorts oldest first by modification time and deletes all but the newest 14; with 16 files,
     * subList(0, 2) removes the two oldest. Cleanup runs before today's file exists, so up to 15
     * can remain. The name depends only on the day, so a later start on the same day appends to
     * the same file.
     */
    private File createLogFile() {
        // remove old logs, leaving last 14
        int LOG_FILES_LIMIT = 14;
        File[] array = getLogDirectory().listFiles();
        Arrays.sort(array, (first, second) -> Long.compare(first.lastModified(), second.lastModified()));
        ArrayList<File> list = new ArrayList<>(Arrays.asList(array));
        if(list.size() > LOG_FILES_LIMIT) {
            List<File> oldFiles = list.subList(0, list.size() - LOG_FILES_LIMIT);
            for(File f : oldFiles) {
                f.delete();
            }
        }

        SimpleDateFormat fileNameFormat = new SimpleDateFormat("dd_MMMM_yyyy", Locale.ENGLISH);
        String timeStamp = fileNameFormat.format(new Date());
        return new File(getLogDirectory(), timeStamp + ".txt");
    }

    private File archiveFile() {
        return new File(ResourceUtils.getInstance().getContext().getExternalFilesDir(null), "MagicJigsawPuzzlesLogs.tar");
    }

    private File getLogDirectory() {
        File logDirectory = new File(ResourceUtils.getInstance().getContext().getFilesDir(), "MagicPuzzlesLogs");
        if(!logDirectory.exists()) {
            logDirectory.mkdir();
        }
        return logDirectory;
    }

    private void writeToFile(String text) {
        if(logFile != null) {
            // Append mode with open and close per message; failures go to CrashLogger and are
            // swallowed, so the caller never sees them.
            try(BufferedWriter writer = new BufferedWriter(new FileWriter(logFile, true))) {
                writer.write(text);
                writer.flush();
            } catch(IOException e) {
                CrashLogger.logException(e);
                e.printStackTrace();
            }
        }
    }

    private void copyStream(InputStream inputStream, OutputStream output) throws IOException {
        int COPY_BUFFER_SIZE = 4096;
        // Allocated on first use and reused by later copies.
        if(copyBuffer == null) {
            copyBuffer = new byte[COPY_BUFFER_SIZE];
        }
        int length;
        while ((length = inputStream.read(copyBuffer)) > 0) {
            output.write(copyBuffer, 0, length);
        }
    }

    private void postMessage(String message) {
        // Queues the write on the logger thread so callers never wait on disk access.
        handler.post(() -> writeToFile(message));
    }

    /**
     * Runs on the caller's thread, not the logger thread. Any previous archive is replaced, and an
     * IOException is thrown if the new file cannot be created.
     */
    public File createArchive() throws IOException {
        File archive = archiveFile();

        if(archive.exists()) {
            archive.delete();
        }

        boolean created = archive.createNewFile();

        if(!created) {
            throw new IOException();
        }

        FileOutputStream streamOut = new FileOutputStream(archive);
        TarOutputStream tarOut = new TarOutputStream(streamOut);

        File[] array = getLogDirectory().listFiles();
        ArrayList<File> archiveFiles = new ArrayList<>(Arrays.asList(array));

        File lastSaveFile = SaveStorage.getLastSaveFile();
        if(lastSaveFile != null && lastSaveFile.exists()) {
            archiveFiles.add(lastSaveFile);
        }

        for(File file : archiveFiles) {
            TarEntry header = new TarEntry(file);

            tarOut.putNextEntry(header);

            // Directories get a header only, with no content copied.
            if(!file.isDirectory()) {
                FileInputStream stream = new FileInputStream(file);
                copyStream(stream , tarOut);
                stream.close();
            }

            tarOut.closeEntry();
        }

        tarOut.close();

        return archive;
    }

    public void log(String tag, String message) {
        Date date = new Date();
        String timestamp = timestampFormat.format(date);
        // Fields are split by two spaces and the line ends with a space and newline, so tag "Net"
        // and message "ok" give "<timestamp>  Net  ok \n".
        String text = String.format("%s  %s  %s \n", timestamp, tag, message);
        postMessage(text);
    }

    public void logFormatted(String tag, String format, Object ... args) {
        log(tag, String.format(format, args));
    }

    /**
     * Holds one tag and the shared instance, so callers log without repeating the tag.
     */
    public static class TaggedLogger {
        private String tag;
        private FileLogger logger;

        public TaggedLogger(String tag) {
            this.tag = tag;
            logger = FileLogger.getInstance();
        }

        public void info(String message) {
            logger.log(tag, message);
        }

        public void infoFormatted(String format, Object... args) {
            logger.logFormatted(tag, format, args);
        }
    }
}
