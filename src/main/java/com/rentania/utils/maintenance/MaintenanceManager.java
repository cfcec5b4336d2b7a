/*
 * Holds the current maintenance schedule in a process-wide singleton and publishes it through
 * LiveData. refresh fetches it through MaintenanceClient when online, saves it and posts it.
 * Offline, or on a network error, it posts the stored copy instead. The other methods read the
 * posted value to format start and end messages, tell whether maintenance has begun, and decide
 * whether a once-a-day check is due, using a last-shown time kept in GamePreferences.
 */
package com.rentania.utils.maintenance;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.schedule.TaskSchedule;
import io.reactivex.disposables.Disposable;
import device.DeviceUtils;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import storage.DefaultMaintenanceStorage;
import storage.MaintenanceStorage;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class MaintenanceManager {

	/**
	 * One day in milliseconds (86,400,000). It is both the look-ahead window before a start time
	 * and the minimum gap between checks.
	 */
	private static final long CACHE_DURATION = TimeUnit.DAYS.toMillis(1);
	private static MaintenanceManager instance;
	private MaintenanceClient client;
	private final SimpleDateFormat timeFormat;
	private MutableLiveData<TaskSchedule> liveState;
	private Disposable refreshDisposable;
	private MaintenanceStorage storage;

	private MaintenanceManager() {
		client = new MaintenanceClient();
		liveState = new MutableLiveData<>();
		this.timeFormat = new SimpleDateFormat("HH:mm dd MMMM", Locale.getDefault());
		storage = new DefaultMaintenanceStorage();
	}

	/**
	 * Synchronized so that concurrent first calls still create only one manager.
	 */
	public static synchronized MaintenanceManager getInstance() {
		if (instance == null) {
			instance = new MaintenanceManager();
		}
		return instance;
	}

	private void handleResponse(Response<TaskSchedule> taskScheduleResponse) throws Exception {
		TaskSchedule schedule = null;
		// Any status other than 200 saves and posts null, so a failed response replaces the stored
		// schedule rather than keeping it.
		if (taskScheduleResponse.code() == 200){
			schedule = taskScheduleResponse.body();
		}
		storage.save(schedule);
		liveState.postValue(schedule);
	}

	public void reset() {
		// Disposing the in-flight refresh stops its result from being posted after the reset.
		if (refreshDisposable != null) {
			refreshDisposable.dispose();
		}
		liveState.postValue(null);
	}

	public LiveData<TaskSchedule> getLiveData() {
		return liveState;
	}
	
	public String getEndTimeText(TaskSchedule maintenance) {
		Date endTime = maintenance.getEndTime();
		// Formats with pattern HH:mm dd MMMM in the device locale and default time zone. It then
		// replaces the {end_time} placeholder in the second string of the running message.
		String timeStr = timeFormat.format(endTime);
		return maintenance.getMessage().getRunning().getSecond().replace("{end_time}", timeStr);
	}
	
	public  String getStartTimeText(TaskSchedule maintenance) {
		Date startDate = maintenance.getStartTime();
		String startTimeStr = timeFormat.format(startDate);
		// Same scheme as getEndTimeText, using the scheduled message and its {start_time}
		// placeholder.
		return maintenance.getMessage().getScheduled().getSecond().replace("{start_time}", startTimeStr);
	}
	
	public boolean isExpired() {
		TaskSchedule maintenance = liveState.getValue();
		// False while nothing is posted. LiveData's current value lags a postValue until the main
		// thread applies it.
		return maintenance != null && System.currentTimeMillis() >= maintenance.getStartTime().getTime();
	}

	public void refresh() {
		if ( DeviceUtils.isOnline()){
			refreshDisposable = client
					.fetchMaintenance()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::handleResponse, throwable -> liveState.postValue(storage.get()));
		} else {
			TaskSchedule maintenance = storage.get();
			liveState.postValue(maintenance);
		}

	}

	public boolean shouldRefresh() {
		TaskSchedule maintenance = liveState.getValue();
		if(maintenance == null){
			return false;
		}
		long currentTime = System.currentTimeMillis();
		long startTime = maintenance.getStartTime().getTime();
		// A start more than a day ahead is too early to check. For example, a start 30 hours away
		// gives false, while a start 10 hours away, or one already passed, goes on to the
		// last-check test.
		if (currentTime < startTime && startTime - currentTime > CACHE_DURATION) {
			return false;
		}

		long lastCheckTime = GamePreferences.getInstance().getMaintenanceScheduledPopupShowedTime();

		// True once a day has passed since updateLastCheckTime ran. For example, a check 25 hours
		// ago gives true, and one 3 hours ago gives false.
		return  currentTime - lastCheckTime >=  CACHE_DURATION;
	}

	public void updateLastCheckTime(){
		// Recording now keeps shouldRefresh false for the next day.
		long currentTime = System.currentTimeMillis();
		GamePreferences.getInstance().setMaintenanceScheduledPopupShowedTime(currentTime);
	}
	
}
