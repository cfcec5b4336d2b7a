/*
 * A MissionItem that only holds the given LanviTecModel as a public read-only property.
 */
package app.lanvitec

import app.missions.Mission
import packtype.LanviTecModel

class LanviTecPresenter(lanviTecModel: LanviTecModel) :
    MissionItem<Mission?>() {
    val lanviTecModel: LanviTecModel = lanviTecModel
}
