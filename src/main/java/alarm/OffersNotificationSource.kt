/*
 * Notification source built from the timer controller, the discount-offer holder, the data
 * controller and the packages repository, all kept as private properties; missions and preferences
 * are plain constructor parameters, and the class body declares no members.
 */
package alarm

import data.DataController
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManagerHolder
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.database.PackagesRepository
import app.notification.GameTimerController

class OffersNotificationSource(
        private val notificationSettings: GameTimerController,
        private val offersSystemNotificationDataProvider: NonPayedDiscountOfferManagerHolder,
        private val dataController: DataController,
        private val dbPackagesRepository: PackagesRepository,
        missionsManager: MissionManager,
        appSettings: GamePreferences
) : NotificationSource {

}
