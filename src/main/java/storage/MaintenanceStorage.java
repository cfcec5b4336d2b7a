/*
 * Interface for keeping one TaskSchedule between runs: save replaces it or, with null, clears it,
 * and get reads it back or gives null.
 */
package storage;

import androidx.annotation.Nullable;

import app.schedule.TaskSchedule;

/**
 * Keeps the last maintenance schedule the server published, for use while offline.
 */
public interface MaintenanceStorage {

    /** Stores the schedule; null clears it. */
    void save(@Nullable TaskSchedule schedule);

    @Nullable
    TaskSchedule get();
}
