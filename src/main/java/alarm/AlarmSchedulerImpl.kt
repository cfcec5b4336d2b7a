/*
 * Implements AlarmScheduler; of its five collaborators only the timer controller, data controller
 * and packages repository are stored as private properties, and the class body declares no
 * members.
 */
package alarm

import data.DataController
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.database.PackagesRepository
import app.notification.GameTimerController

class AlarmSchedulerImpl(
        appSettings: GamePreferences,
        private val notificationSettings: GameTimerController,
        missionsManager: MissionManager,
        private val dataController: DataController,
        private val dbPackagesRepository: PackagesRepository
) : AlarmScheduler {

}
