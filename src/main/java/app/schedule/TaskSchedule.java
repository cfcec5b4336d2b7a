/*
 * Holds a schedule record that Gson fills from JSON through the serialized names: start, end and
 * current timestamps plus a nested status whose scheduled and running entries are each a pair of
 * strings. Callers read the record through the getters.
 */
package app.schedule;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class TaskSchedule {

    @SerializedName("start_time")
    private Date startTime;

    @SerializedName("end_time")
    private Date endTime;

    @SerializedName("current_time")
    private Date currentTime;

    /**
     * The JSON key is message, but it holds the structured scheduled/running status rather than
     * text.
     */
    @SerializedName("message")
    private TaskStatus message;

    public Date getEndTime() {
        return endTime;
    }

    public TaskStatus getMessage() {
        return message;
    }

    public Date getStartTime() {
        return startTime;
    }

    public static class TaskStatus {
        @SerializedName("scheduled")
        private StringPair scheduled;

        @SerializedName("running")
        private StringPair running;

        public StringPair getRunning() {
            return running;
        }

        public StringPair getScheduled() {
            return scheduled;
        }
    }

    /**
     * Carries no serialized names, so Gson maps its JSON keys straight to the field names first
     * and second.
     */
    public static class StringPair {
        private String first;
        private String second;

        public StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getSecond() {
            return second;
        }

        public String getFirst() {
            return first;
        }
    }
}
