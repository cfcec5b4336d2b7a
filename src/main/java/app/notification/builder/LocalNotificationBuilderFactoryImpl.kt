package app.notification.builder

import app.level.LevelManager
import app.user.PuzzleAccessChecker
import com.rentania.mpuzzle.database.PackagesRepository

/**
 * Makes the reminder builders from the packs, the player's level and the puzzle access checks.
 */
class LocalNotificationBuilderFactoryImpl(
        private val packagesRepository: PackagesRepository,
        private val levelManager: LevelManager,
        private val subscribeManager: PuzzleAccessChecker
) : LocalNotificationBuilderFactory
