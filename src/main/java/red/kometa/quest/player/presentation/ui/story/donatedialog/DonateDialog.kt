/*
 * Builds the donate dialog as scene2d actors. A Stack layers a background image, a border drawable
 * and a padded table on top of each other. The table holds a title, four purchase buttons that can
 * be locked, each with a coin price label (except the earn-coins one), a buy-coins button, a
 * restore button and a back button. Click listeners forward to the presenter. The set...Enabled
 * methods touch lateinit button fields, so they must not run before createDialogActor has assigned
 * them.
 */
package red.kometa.quest.player.presentation.ui.story.donatedialog

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Stack
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.ui.Value

import javax.inject.Inject

import org.melnozo.libgdx.addChangedListener
import org.melnozo.theatre.GdxContext
import org.slf4j.LoggerFactory

import red.kometa.quest.common.entities.values.FontType
import red.kometa.quest.player.presentation.Audio
import red.kometa.quest.player.presentation.Fonts
import red.kometa.quest.player.presentation.Texts
import red.kometa.quest.player.presentation.Textures
import red.kometa.quest.player.presentation.ui.KRQRouter
import red.kometa.quest.player.presentation.ui.base.krq.KRQDialogScreen

class DonateDialog @Inject constructor(
  gdxContext: GdxContext,
  router: KRQRouter,
  fonts: Fonts,
  texts: Texts,
  audio: Audio,
  textures: Textures,
  override var presenter: DonatePresenter
) : KRQDialogScreen<DonateView, DonatePresenter>(gdxContext, router, fonts, texts, audio, textures), DonateView {

  private val logger = LoggerFactory.getLogger(this::class.java)

  /**
   * Assigned only inside createDialogActor; reading any of these fields before that call throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var contentTable: Table
  private lateinit var disableAdsButton: TextButton
  private lateinit var disableTimerButton: TextButton
  private lateinit var buyAttemptButton: TextButton
  private lateinit var earnCoinsButton: TextButton

  /**
   * Calls presenter.updateView() only after every button field is assigned, so any view callbacks
   * it triggers find the buttons ready.
   */
  override fun createDialogActor(parentGroup: Group, skin: Skin): Actor {
    val container = Stack()
    val background = image("background")
    background.setFillParent(true)
    container.addActor(background)

    // A Stack draws its children in the order they are added, so the border sits over the
    // background and the content table, added last, is drawn on top.
    val backgroundBorder = Image(skin.getDrawable("background-border"))
    backgroundBorder.setFillParent(true)
    container.add(backgroundBorder)

    val table = Table()
    // Value.percentWidth without an actor is taken against the table itself, so the inner padding
    // is 7% of the dialog's own width.
    table.pad(Value.percentWidth(0.07f))

    val dialogTitle = label("%dialog_donate_dialog_title", FontType.TITLE)
    table.add(dialogTitle)
    table.row()

    contentTable = Table()
    // Each row of the content table gets a bottom gap of 2% of parentGroup's height.
    contentTable.defaults().padBottom(Value.percentHeight(0.02f, parentGroup))

    val buttonWidth = Value.percentWidth(0.75f, parentGroup)
    // Height is derived from the parent's width, so buttons keep their shape on any screen: a
    // parent 1000 wide gives 750 by 120 buttons.
    val buttonHeight = Value.percentWidth(0.12f, parentGroup)

    disableAdsButton = textButton("%dialog_donate_dialog_disable_ads")
    disableAdsButton.label.setFontScale(0.9f)
    disableAdsButton.addChangedListener({ presenter.buyAdsDisabled() })
    contentTable.add(disableAdsButton).width(buttonWidth).height(buttonHeight)

    // TextButton is itself a Table, so these adds place a coin image and then a price cell to the
    // right of the button's label.
    disableAdsButton.add(image("coin"))
    val disableAdsForCoinsLabel = label("200", FontType.NORMAL)
    disableAdsForCoinsLabel.addChangedListener({ presenter.buyAdsDisabled() })
    // The price cell is 10% of the parent's width and as tall as the button, with a small gap on
    // each side.
    disableAdsButton.add(disableAdsForCoinsLabel).padLeft(Value.percentWidth(0.01f, parentGroup)).padRight(Value.percentWidth(0.02f, parentGroup)).width(Value.percentWidth(0.1f, parentGroup)).height(buttonHeight)

    contentTable.row()
    disableTimerButton = textButton("%dialog_donate_dialog_disable_timer")
    disableTimerButton.label.setFontScale(0.6f)
    disableTimerButton.label.setWrap(true)
    disableTimerButton.addChangedListener({ presenter.buyTimerDisabled() })
    contentTable.add(disableTimerButton).width(buttonWidth).height(buttonHeight)

    disableTimerButton.add(image("coin"))
    val disableTimerForCoinsLabel = label("100", FontType.NORMAL)
    disableTimerButton.add(disableTimerForCoinsLabel).padLeft(Value.percentWidth(0.01f, parentGroup)).padRight(Value.percentWidth(0.02f, parentGroup)).width(Value.percentWidth(0.1f, parentGroup)).height(buttonHeight)

    contentTable.row()
    buyAttemptButton = textButton("%dialog_donate_dialog_buy_attempt")
    buyAttemptButton.addChangedListener({ presenter.buyAttempt() })
    contentTable.add(buyAttemptButton).width(buttonWidth).height(buttonHeight)

    buyAttemptButton.add(image("coin"))
    val buyAttemptForCoinsLabel = label("30", FontType.NORMAL)
    buyAttemptButton.add(buyAttemptForCoinsLabel).padLeft(Value.percentWidth(0.01f, parentGroup)).padRight(Value.percentWidth(0.02f, parentGroup)).width(Value.percentWidth(0.1f, parentGroup)).height(buttonHeight)

    contentTable.row()
    earnCoinsButton = textButton("%dialog_donate_dialog_earn_coins")
    earnCoinsButton.label.setWrap(true)
    earnCoinsButton.label.setFontScale(0.8f)
    earnCoinsButton.addChangedListener({ presenter.earnCoinsByWatchingRewardedVideo() })
    contentTable.add(earnCoinsButton).width(buttonWidth).height(buttonHeight)

    contentTable.row()
    val buyCoinsButton = textButton("%dialog_donate_dialog_buy_coins")
    buyCoinsButton.addChangedListener({ presenter.purchase100Coins() })
    contentTable.add(buyCoinsButton).padBottom(Value.percentHeight(0.02f, parentGroup)).width(buttonWidth).height(buttonHeight)
    contentTable.row()

    // The content table takes all spare space between the title and the bottom buttons, with a
    // fixed dp(15) margin above and below.
    table.add(contentTable).expand().fill().padTop(dp(15)).padBottom(dp(15))
    table.row()

    val restorePurchasesButton = textButton("%dialog_donate_dialog_restore")
    restorePurchasesButton.label.setFontScale(0.6f)
    // Sized against the container rather than parentGroup, so this button follows the dialog's 90%
    // width instead of the screen's.
    table.add(restorePurchasesButton).bottom().width(Value.percentWidth(0.5f, container)).height(Value.percentWidth(0.12f, container)).padBottom(Value.percentHeight(0.02f, parentGroup))
    table.row()

    val backButton = textButton("%dialog_donate_dialog_back")
    backButton.addChangedListener({ presenter.navigateBack() })
    table.add(backButton).bottom().width(Value.percentWidth(0.6f, container)).height(Value.percentWidth(0.15f, container))

    container.addActor(table)

    val wrappingTable = Table()
    wrappingTable.setFillParent(true)
    // The wrapping table fills the parent and centres the dialog: a 1000 by 1600 parent gives a
    // 900 by 1360 dialog.
    wrappingTable.add(container).fill().width(Value.percentWidth(0.9f, parentGroup)).height(Value.percentHeight(0.85f, parentGroup))

    presenter.updateView()

    return wrappingTable
  }

  /**
   * isDisabled switches the button to its disabled style. clearActions drops any fade still
   * pending so the new alpha wins. Touchable.disabled keeps hits from reaching the button's
   * listeners. An alpha action with no duration applies on the next act.
   */
  override fun setDisableAdsButtonEnabled(enabled: Boolean) {
    disableAdsButton.isDisabled = !enabled
    disableAdsButton.clearActions()
    if (enabled) {
      disableAdsButton.addAction(Actions.alpha(1f))
      disableAdsButton.touchable = Touchable.enabled
    } else {
      disableAdsButton.addAction(Actions.alpha(0.5f))
      disableAdsButton.touchable = Touchable.disabled
    }
  }

  /**
   * Same locking steps as the ads button, applied to the timer button.
   */
  override fun setDisableTimerButtonEnabled(enabled: Boolean) {
    disableTimerButton.isDisabled = !enabled
    disableTimerButton.clearActions()
    if (enabled) {
      disableTimerButton.addAction(Actions.alpha(1f))
      disableTimerButton.touchable = Touchable.enabled
    } else {
      disableTimerButton.addAction(Actions.alpha(0.5f))
      disableTimerButton.touchable = Touchable.disabled
    }
  }

  /**
   * Same locking steps, applied to the attempt-purchase button.
   */
  override fun setBuyAttemptButtonEnabled(enabled: Boolean) {
    buyAttemptButton.isDisabled = !enabled
    buyAttemptButton.clearActions()
    if (enabled) {
      buyAttemptButton.addAction(Actions.alpha(1f))
      buyAttemptButton.touchable = Touchable.enabled
    } else {
      buyAttemptButton.addAction(Actions.alpha(0.5f))
      buyAttemptButton.touchable = Touchable.disabled
    }
  }

  /**
   * Same locking steps, applied to the rewarded-video button.
   */
  override fun setEarnCoinsButtonEnabled(enabled: Boolean) {
    earnCoinsButton.isDisabled = !enabled
    earnCoinsButton.clearActions()
    if (enabled) {
      earnCoinsButton.addAction(Actions.alpha(1f))
      earnCoinsButton.touchable = Touchable.enabled
    } else {
      earnCoinsButton.addAction(Actions.alpha(0.5f))
      earnCoinsButton.touchable = Touchable.disabled
    }
  }

}
