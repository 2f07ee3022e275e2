/*
 * Loads the quest's info texts and the app version and passes them to an InfoView through its
 * setters. Back navigation is forwarded to the same view.
 */
package red.kometa.quest.player.presentation.ui.info

import javax.inject.Inject

import red.kometa.quest.player.model.managers.story.QuestManager
import red.kometa.quest.player.model.managers.texts.TextsManager
import red.kometa.quest.player.model.osbridges.OsToolsBridge
import red.kometa.quest.player.presentation.ui.base.krq.KRQPresenter

class InfoPresenter @Inject constructor(
        val osToolsBridge: OsToolsBridge,
        val questManager: QuestManager,
        val textsManager: TextsManager
) : KRQPresenter<InfoView>() {

    fun updateView() {
        // zipWith pairs the quest info with the current localization, so the view is filled only
        // once both are available. Each text key is then looked up in that localization's
        // stringsMap.
        questManager.getQuestInfo().zipWith(textsManager.getCurrentLocalization(), { l, r -> Pair(l, r) }).subscribe(sub {
            val (questInfo, localization) = it

            // Throws NullPointerException if the view is detached or the key is missing from the
            // localization.
            view!!.setAuthors(localization.stringsMap[questInfo.authors.textKey]!!)

            view!!.setDescription(localization.stringsMap[questInfo.description.textKey]!!)

            view!!.setCredits(localization.stringsMap[questInfo.credits.textKey]!!)

            view!!.setCopyrights(localization.stringsMap[questInfo.copyright.textKey]!!)

            // Taken from the OS bridge rather than the localization, so it is shown untranslated.
            view!!.setAppVersion(osToolsBridge.appVersion)

        })
    }

    fun navigateBack() {
        view!!.navigateBack()
    }


}
