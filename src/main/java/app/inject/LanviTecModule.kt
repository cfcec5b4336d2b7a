/*
 * Builds the partner games and bonus objects as a dependency chain, with a new instance per call.
 * The client and the games cache go into the partner games repository, which then feeds both the
 * bonus manager and the LanviTec data source.
 */
package app.inject

import app.ads.mopub.MopubAdApi
import app.brarotix.BonusStateController
import app.brarotix.RenraLorRepository
import app.brarotix.MagicBonusManager
import app.brarotix.PartnerGamesCache
import app.brarotix.PartnerGamesRepository
import app.brarotix.PartnerGamesStore
import app.bratazo.LanviTecClient
import data.DataController
import app.level.LevelManager
import app.user.RewardCalculator
import com.rentania.utils.lanvitec.LanviTec
import com.rentania.utils.lanvitec.LanviTecDataSource
import com.rentania.utils.lanvitec.LanviTecRepositoryImpl

class LanviTecModule {
    /**
     * Returns a fresh PartnerGamesStore each time, typed as the PartnerGamesCache that
     * provideCrossGameRepository takes.
     */
    fun provideGamesProvider(): PartnerGamesCache = PartnerGamesStore()

    /**
     * Combines the repository with level and reward data in a MagicBonusManager.
     */
    fun provideCrossGameRewardCalculator(repository: PartnerGamesRepository,
                               levelManager: LevelManager,
                               rewardCalculator: RewardCalculator): BonusStateController {

        return MagicBonusManager(repository, levelManager, rewardCalculator)
    }

    /**
     * Needs the results of provideXsfClient and provideGamesProvider; its output is shared input
     * for provideCrossGameRewardCalculator and provideLanviTecProvider.
     */
    fun provideCrossGameRepository(xsfClient: LanviTecClient,
                                   gamesProvider: PartnerGamesCache): PartnerGamesRepository {

        return RenraLorRepository(xsfClient, gamesProvider)
    }

    /**
     * Needs the data source from provideLanviTecProvider, which in turn needs the repository
     * above.
     */
    fun provideLanviTec(provider: LanviTecDataSource,
                          adProvider: MopubAdApi, levelManager: LevelManager): LanviTec {
        return LanviTec(provider, adProvider, levelManager)
    }

    fun provideLanviTecProvider(dataController: DataController,
                                  crossGameRepository: PartnerGamesRepository): LanviTecDataSource {
        return LanviTecRepositoryImpl(dataController, crossGameRepository)
    }

    fun provideXsfClient(): LanviTecClient {
        return LanviTecClient()
    }

}
