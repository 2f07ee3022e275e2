/*
 * Turns a list of story path elements into rows of a recycled scrollable list, building a sized
 * Table for each row position. newActor makes an empty Table of the list width, and bindActor
 * rebuilds its content for one position. It looks up the element's paragraph and part, picks a
 * layout by element kind and part type, and then sets the Table height from the measured content.
 * Rows contain replicas, narration, action buttons, the chosen action, game over and game win
 * panels, and an optional trailing animated "telling" indicator. Button clicks go out through
 * lambda properties, which must be assigned before any button is pressed.
 */
package red.kometa.quest.player.presentation.ui.story

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions.forever
import com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy
import com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.utils.Align

import org.melnozo.libgdx.addChangedListener
import org.melnozo.libgdx.centerFrom
import org.melnozo.libgdx.percent
import org.melnozo.theatre.actors.recyclerlist.RecyclerListAdapter
import org.slf4j.Logger
import org.slf4j.LoggerFactory

import red.kometa.quest.common.entities.Paragraph
import red.kometa.quest.common.entities.values.FontType
import red.kometa.quest.player.model.managers.story.state.StoryPathElement
import red.kometa.quest.player.presentation.Audio
import red.kometa.quest.player.presentation.Texts
import red.kometa.quest.player.presentation.actors.KrqImage
import red.kometa.quest.player.presentation.actors.KrqLabel
import red.kometa.quest.player.presentation.actors.KrqTextButton

/**
 * Renders story rows for the list; listWidth and listHeight set the size of every row, pad and
 * avatar.
 */
class StoryRecyclerListAdapter(
	private val skin: Skin,
	private val audio: Audio,
	private val texts: Texts,
	val listWidth: Float,
	private val listHeight: Float
) : RecyclerListAdapter<Table>() {

	/**
	 * When the telling indicator is shown it takes one extra slot after the path elements, so five
	 * elements with the indicator give six items, and position 5 is the indicator.
	 */
	override val itemsCount: Int
		get() = this.storyPathElements.size + if (this.showTellingIndicator) 1 else 0

	/**
	 * This map is keyed by paragraph key and filled only through the paragraphs setter; binding a
	 * path element before it is set throws UninitializedPropertyAccessException.
	 */
	private lateinit var _paragraphsMap: Map<String, Paragraph>

	private var logger: Logger = LoggerFactory.getLogger(this::class.java)

	/**
	 * These click callbacks are read only when a button fires, so a click before assignment throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var onActionPicked: (Paragraph.Part.Action) -> Unit
	lateinit var onRetryByGameOverClicked: (Paragraph.Part.GameOver) -> Unit
	lateinit var onBuyAttemptClicked: () -> Unit
	lateinit var onShareWinClicked: () -> Unit
	lateinit var onNavigateToMainMenuClicked: () -> Unit

	var showTellingIndicator: Boolean = false

	var storyPathElements: List<StoryPathElement> = emptyList()
	/**
	 * This number is shown in the game over text. A value of exactly 0 is what switches the game
	 * over panel to the buy attempt button.
	 */
	var playerAttemptsCount: Int = -1

	/**
	 * The getter returns the map values in HashMap order, not in the order they were set.
	 */
	var paragraphs: List<Paragraph>
		get() = this._paragraphsMap.values.toList()
		set(value) {
			// If two paragraphs share a key, the later one in the list overwrites the earlier one.
			this._paragraphsMap = value.associateByTo(HashMap()) { it.key }
		}

	/**
	 * Only the width is fixed here; each bind method sets the height for its content.
	 */
	override fun newActor(): Table {
		return Table().apply { width = this@StoryRecyclerListAdapter.listWidth }
	}

	override fun bindActor(actor: Table, position: Int) {
		// A Table can be bound again for another position, so its old cells and panel background
		// are cleared first to keep earlier content from showing through.
		actor.clearChildren()
		actor.background = null

		// if last item and showTellingIndicator
		if (this.showTellingIndicator && position == this.itemsCount - 1) {
			this.bindTellingIndicator(actor)
		} else {
			// The position must be below storyPathElements.size here, because the indicator slot
			// has already been handled.
			val pathElement = this.storyPathElements[position]
			// The !! throws if the element's paragraphKey is missing from the paragraphs that were
			// set.
			val paragraph = this._paragraphsMap[pathElement.paragraphKey]!!
			val part = paragraph.parts[pathElement.paragraphPartIndex]

			when (pathElement) {
				is StoryPathElement.Telling -> {
					// A Telling element whose part is neither a replica nor narration leaves the
					// row with no content.
					when (part) {
						is Paragraph.Part.Replica -> bindReplica(actor, part)
						is Paragraph.Part.Narration -> bindNarration(actor, part)
						else -> {}
					}
				}
				is StoryPathElement.Actions -> {
					if (part !is Paragraph.Part.Actions) {
						throw UnsupportedOperationException("unsupported part type: $part")
					}
					// An index of -1 means no action has been picked yet, so the choice buttons
					// are shown; any other index shows only the picked action.
					if (pathElement.pickedActionIndex == -1) {
						bindActions(actor, part)
					} else {
						val pickedAction = part.actions[pathElement.pickedActionIndex]

						// A picked action with no text shows a "~~~" placeholder row, so the
						// player's choice still takes a slot in the history.
						if (pickedAction.textKey == null) {
							bindPickedActionWithoutText(actor)
						} else {
							if (pickedAction is Paragraph.Part.Action.Way) {
								bindPickedWay(actor, pickedAction)
							} else {
								throw UnsupportedOperationException(
									"unsupported action type: $pickedAction"
								)
							}
						}
					}
				}
				is StoryPathElement.GameOver -> {
					// This cast throws ClassCastException if the paragraph part does not match the
					// element kind. The same holds for game win below.
					bindGameOver(actor, part as Paragraph.Part.GameOver)
				}
				is StoryPathElement.GameWin -> {
					bindGameWin(actor, part as Paragraph.Part.GameWin)
				}
			}
		}
	}

	/**
	 * Lays out a speaker's line: text on the left in a nine-patch panel, and a framed character
	 * avatar on the right.
	 */
	private fun bindReplica(table: Table, replica: Paragraph.Part.Replica) {
		table.top().left()
		table.background = this.skin.getDrawable("dialog-panel-nine-patch")

		val prefAvatarSize = percent(this.listHeight, 0.15f)
		val textPad = percent(this.listHeight, 0.01f)

		// add text
		val textLabel = KrqLabel(
			this.texts.getString(replica.textKey),
			KrqLabel.createStyle(skin, FontType.MESSAGE)
		).apply {
			setAlignment(Align.right)
			wrap = true
			// The label must get its final width before prefHeight is read, because wrapped height
			// depends on width. The width is the list width minus the avatar, both text pads and
			// the panel's left and right insets.
			setWidth(
				this@StoryRecyclerListAdapter.listWidth
						- prefAvatarSize
						- 2 * textPad
						- table.background.rightWidth
						- table.background.leftWidth
			)
		}
		val prefTextHeight = textLabel.prefHeight + 2 * textPad
		table.add(textLabel).expand().fillX().pad(textPad)

		// add avatar
		val characterAvatarBoxStack = Group()

		// The frame image sets the avatar box size; the character image is 75% of it and centred
		// on it.
		val characterAvatarBoxBackground =
			Image(this.skin.getDrawable("dialog-avatar-frame")).apply {
				width = prefAvatarSize
				height = prefAvatarSize
			}
		characterAvatarBoxStack.addActor(characterAvatarBoxBackground)

		// The avatar drawable is looked up by the lowercased character key, so the skin needs a
		// drawable with that exact lowercase name.
		val characterAvatar = Image(this.skin.getDrawable(replica.characterKey.toLowerCase())).apply {
			width = percent(prefAvatarSize, 0.75f)
			height = percent(prefAvatarSize, 0.75f)
		}
		characterAvatar.centerFrom(characterAvatarBoxBackground)
		// Putting the avatar before the frame in the group draws it underneath, so the frame
		// overlaps its edges.
		characterAvatarBoxStack.addActorBefore(characterAvatarBoxBackground, characterAvatar)

		// The row height is whichever is taller, the padded text or the avatar, plus the panel's
		// top and bottom insets.
		table.add(characterAvatarBoxStack).width(prefAvatarSize).height(prefAvatarSize).top()

		// set size depending on parts height
		table.setHeight(
			Math.max(prefTextHeight, prefAvatarSize)
					+ table.background.bottomHeight
					+ table.background.topHeight
		)
	}

	private fun bindNarration(table: Table, narration: Paragraph.Part.Narration) {
		table.top().left()

		val pad = percent(this.listWidth, 0.05f)

		// add text
		val textLabel = KrqLabel(
			this.texts.getString(narration.textKey),
			KrqLabel.createStyle(skin, FontType.MESSAGE)
		).apply {
			setAlignment(Align.center)
			wrap = true
			setWidth(this@StoryRecyclerListAdapter.listWidth - 2 * pad)
		}

		// set size
		table.setHeight(textLabel.prefHeight + 2 * pad)
		// set content with padding
		table.add(textLabel).expand().fillX().pad(pad)
	}

	/**
	 * Builds one or two full-width choice buttons stacked vertically. Any other count throws, and
	 * every action must be a Way with a non-null textKey.
	 */
	private fun bindActions(table: Table, actions: Paragraph.Part.Actions) {
		table.top().left()

		val buttonsPad = percent(this.listWidth, 0.03f)

		// Wraps the button label to the inner width and shrinks the font as the wrapped line count
		// grows: scale = 1 − 0.05 × lines, with a floor of 0.3. For example, 4 lines give 0.8, and
		// 16 lines give 0.2, which is raised to 0.3. Lines are counted from prefHeight before the
		// new scale is applied.
		val changeButtonLabel = { button: KrqTextButton->
			val labelPad = percent(this.listWidth, 0.07f)
			button.label.wrap = true
			button.label.width = this.listWidth - 2 * labelPad - buttonsPad * 2
			val countOfLines = button.label.prefHeight / button.label.style.font.lineHeight
			var fontScale = 1f - (0.05f * countOfLines)
			if (fontScale < 0.3f) {
				fontScale = 0.3f
			}
			button.label.setFontScale(fontScale)
			button.labelCell.width(
					this.listWidth -
							2 * labelPad -
							buttonsPad * 2
				).pad(labelPad)
				.padTop(labelPad / 2)
			button.height = button.label.prefHeight + 2 * labelPad
		}

		val buttonsHeight = when (actions.actions.size) {
			1 -> {
				// one button by whole width
				val singleAction = actions.actions[0] as Paragraph.Part.Action.Way

				val singleButton = KrqTextButton(
					this.texts.getString(singleAction.textKey!!),
					KrqTextButton.createStyle(this.skin),
					this.audio
				).apply { changeButtonLabel(this) }

				singleButton.addChangedListener {
					this.onActionPicked.invoke(
						singleAction
					)
				}

				table.add(singleButton)
					.expand().fillX()
					.padTop(buttonsPad / 2).padBottom(buttonsPad)
					.padLeft(buttonsPad).padRight(buttonsPad)

				// Each branch returns the total button height, which is used to size the row
				// below.
				singleButton.height
			}
			2 -> {
				// first button by whole width
				val firstAction = actions.actions[0] as Paragraph.Part.Action.Way

				val firstButton = KrqTextButton(
					this.texts.getString(firstAction.textKey!!),
					KrqTextButton.createStyle(this.skin),
					this.audio
				).apply { changeButtonLabel(this) }

				firstButton.addChangedListener {
					this.onActionPicked.invoke(
						firstAction
					)
				}

				table.add(firstButton)
					.expand().fillX()
					.padTop(buttonsPad)
					.padLeft(buttonsPad).padRight(buttonsPad)
				table.row()

				// second button by whole width
				val secondAction = actions.actions[1] as Paragraph.Part.Action.Way

				val secondButton = KrqTextButton(
					this.texts.getString(secondAction.textKey!!),
					KrqTextButton.createStyle(this.skin),
					this.audio
				).apply { changeButtonLabel(this) }

				secondButton.addChangedListener {
					this.onActionPicked.invoke(
						secondAction
					)
				}

				table.add(secondButton)
					.expand().fillX()
					.padTop(buttonsPad / 2).padBottom(buttonsPad)
					.padLeft(buttonsPad).padRight(buttonsPad)

				// Two stacked buttons: the first has a full top pad, and the second has half a top
				// pad and a full bottom pad.
				firstButton.height + secondButton.height
			}
			else -> throw UnsupportedOperationException(
				"Wrongs actions group size: ${actions.actions.size}"
			)
		}
		// The row height is the button heights plus four buttonsPad, whether there are one or two
		// buttons.
		table.setHeight(4 * buttonsPad + buttonsHeight)
	}

	/**
	 * Shows the placeholder row for a picked action without text, sized as the label's wrapped
	 * height plus a pad above and below.
	 */
	private fun bindPickedActionWithoutText(table: Table) {
		table.center()

		val pad = percent(this.listWidth, 0.05f)

		// add text
		val textLabel = KrqLabel(
			"~~~",
			KrqLabel.createStyle(skin, FontType.MESSAGE)
		).apply {
			setAlignment(Align.center)
			wrap = true
			setWidth(this@StoryRecyclerListAdapter.listWidth - 2 * pad)
		}

		// set size
		table.setHeight(textLabel.prefHeight + 2 * pad)
		// set content with padding
		table.add(textLabel).expand().fillX().pad(pad)
	}

	/**
	 * This mirrors bindReplica with the sides swapped: the player avatar is on the left and the
	 * chosen way's text is on the right. The height follows the same max rule plus the panel
	 * insets.
	 */
	private fun bindPickedWay(table: Table, way: Paragraph.Part.Action.Way) {
		table.top().left()
		table.background = this.skin.getDrawable("dialog-panel-nine-patch")

		val prefAvatarSize = percent(this.listHeight, 0.15f)
		val textPad = percent(this.listHeight, 0.01f)

		// add avatar
		val characterAvatarBoxStack = Group()

		val characterAvatarBoxBackground =
			Image(this.skin.getDrawable("dialog-avatar-frame")).apply {
				width = prefAvatarSize
				height = prefAvatarSize
			}
		characterAvatarBoxStack.addActor(characterAvatarBoxBackground)

		val characterAvatar = Image(this.skin.getDrawable("player")).apply {
			width = percent(prefAvatarSize, 0.75f)
			height = percent(prefAvatarSize, 0.75f)
		}
		characterAvatar.centerFrom(characterAvatarBoxBackground)
		characterAvatarBoxStack.addActorBefore(characterAvatarBoxBackground, characterAvatar)

		table.add(characterAvatarBoxStack).width(prefAvatarSize).height(prefAvatarSize).top()

		// add text
		val textLabel = KrqLabel(
			this.texts.getString(way.textKey!!),
			KrqLabel.createStyle(skin, FontType.MESSAGE)
		).apply {
			wrap = true
			setWidth(
				this@StoryRecyclerListAdapter.listWidth
						- prefAvatarSize
						- 2 * textPad
						- table.background.rightWidth
						- table.background.leftWidth
			)
		}
		val prefTextHeight = textLabel.prefHeight + 2 * textPad
		table.add(textLabel).expand().fillX().pad(textPad)

		// set size
		table.setHeight(
			Math.max(prefTextHeight, prefAvatarSize)
					+ table.background.bottomHeight
					+ table.background.topHeight
		)
	}

	/**
	 * Stacks the ending text, the attempts-left line, a retry or buy button and a main menu
	 * button, then sums their heights to get the row height.
	 */
	private fun bindGameOver(table: Table, gameOver: Paragraph.Part.GameOver) {
		table.top().left()

		val pad = percent(this.listWidth, 0.03f)
		val gameOverTextPad = percent(this.listHeight, 0.03f)
		val attemptsLeftTextPad = percent(this.listHeight, 0.01f)

		// add game over end text
		val gameOverTextLabel = KrqLabel(
			this.texts.getString(gameOver.textKey),
			KrqLabel.createStyle(skin, FontType.MESSAGE)
		).apply {
			wrap = true
			setAlignment(Align.center)
			setWidth(this@StoryRecyclerListAdapter.listWidth - 2 * gameOverTextPad)
		}
		// The height is measured after setting the width so that the wrapped line count is right.
		val gameOverPrefTextHeight = gameOverTextLabel.prefHeight + 2 * gameOverTextPad
		table.add(gameOverTextLabel).expand().fillX().pad(gameOverTextPad)
		table.row()

		// add attempts left text
		val attemptsLeftTextLabel = KrqLabel(
			"${this.texts.getString("screen_story_attempt_left")}$playerAttemptsCount",
			KrqLabel.createStyle(skin, FontType.MESSAGE)
		).apply {
			setAlignment(Align.center)
			setWidth(this@StoryRecyclerListAdapter.listWidth - 2 * attemptsLeftTextPad)
		}
		val attemptsLeftPrefTextHeight = attemptsLeftTextLabel.prefHeight + 2 * attemptsLeftTextPad
		table.add(attemptsLeftTextLabel).expand().fillX().pad(attemptsLeftTextPad)
		table.row()

		// if no attempts - add buy one button otherwise - add retry by checkpoint button
		val firstButtonHeight = if (this.playerAttemptsCount == 0 && !gameOver.restart) {
			// This branch is taken only when no attempts are left and the ending is not a restart.
			// Otherwise, including the default −1 count, retry from checkpoint is offered.
			val buyAttemptButton = KrqTextButton(
				this.texts.getString("screen_story_buy_attempt"),
				KrqTextButton.createStyle(this.skin),
				this.audio
			)

			buyAttemptButton.addChangedListener {
				this.onBuyAttemptClicked.invoke()
			}

			table.add(buyAttemptButton)
				.expand().fillX()
				.padTop(pad)
				.padLeft(pad).padRight(pad)

			buyAttemptButton.height
		} else {
			val retryFromCheckpointButton = KrqTextButton(
				this.texts.getString("screen_story_retry_from_checkpoint"),
				KrqTextButton.createStyle(this.skin),
				this.audio
			)

			// The game over part is passed back so the listener knows which ending the retry came
			// from.
			retryFromCheckpointButton.addChangedListener {
				this.onRetryByGameOverClicked.invoke(
					gameOver
				)
			}

			table.add(retryFromCheckpointButton)
				.expand().fillX()
				.padTop(pad)
				.padLeft(pad).padRight(pad)

			retryFromCheckpointButton.height
		}
		table.row()

		// main menu button
		val mainMenuButton = KrqTextButton(
			this.texts.getString("screen_story_main_menu"),
			KrqTextButton.createStyle(this.skin),
			this.audio
		).apply {
			addChangedListener {
				this@StoryRecyclerListAdapter.onNavigateToMainMenuClicked.invoke()
			}
		}

		table.add(mainMenuButton)
			.expand().fillX()
			.padTop(pad / 2).padBottom(pad)
			.padLeft(pad).padRight(pad)

		// Label heights already include their own pads; the 4 × pad here covers the button
		// padding.
		val buttonsHeight = firstButtonHeight + mainMenuButton.height

		// set table size
		table.setHeight(gameOverPrefTextHeight + attemptsLeftPrefTextHeight + buttonsHeight + 4 * pad)
	}

	/**
	 * Builds the win panel: ending text, a share button and a main menu button, sized the same way
	 * as the game over panel but without the attempts line.
	 */
	private fun bindGameWin(table: Table, gameWin: Paragraph.Part.GameWin) {
		table.top().left()

		val pad = percent(this.listWidth, 0.03f)
		val textPad = percent(this.listHeight, 0.03f)

		// add game win end text
		val gameWinTextLabel = KrqLabel(
			this.texts.getString(gameWin.textKey),
			KrqLabel.createStyle(skin, FontType.MESSAGE)
		).apply {
			wrap = true
			setAlignment(Align.center)
			setWidth(this@StoryRecyclerListAdapter.listWidth - 2 * textPad)
		}
		val prefTextHeight = gameWinTextLabel.prefHeight + 2 * textPad
		table.add(gameWinTextLabel).expand().fillX().pad(textPad)
		table.row()

		// share win button
		val shareButton = KrqTextButton(
			this.texts.getString("screen_story_share_win"),
			KrqTextButton.createStyle(this.skin),
			this.audio
		)

		shareButton.addChangedListener {
			this.onShareWinClicked.invoke()
		}

		table.add(shareButton)
			.expand().fillX()
			.padTop(pad)
			.padLeft(pad).padRight(pad)
		table.row()

		// main menu button
		val mainMenuButton = KrqTextButton(
			this.texts.getString("screen_story_main_menu"),
			KrqTextButton.createStyle(this.skin),
			this.audio
		)

		mainMenuButton.addChangedListener {
			this.onNavigateToMainMenuClicked.invoke()
		}

		table.add(mainMenuButton)
			.expand().fillX()
			.padTop(pad / 2)
			.padBottom(pad)
			.padLeft(pad)
			.padRight(pad)

		val buttonsHeight = shareButton.height + mainMenuButton.height

		// set table size
		table.setHeight(prefTextHeight + buttonsHeight + 4 * pad)
	}

	/**
	 * Shows three bobbing dots at the end of the list while the story is still being told.
	 */
	private fun bindTellingIndicator(table: Table) {
		table.center()

		val pad = percent(this.listWidth, 0.03f)
		// The bob distance scales with the list width.
		val animationWaySize = percent(this.listWidth, 0.01f)

		// Each cycle moves up, down twice as far and back up over 0.3 + 0.6 + 0.3 = 1.2 seconds.
		// The net movement is zero, so the repeating action never drifts.
		val firstDotImage = KrqImage(this.skin.getDrawable("telling-indicator-part")).apply {
			addAction(
				forever(
					sequence(
						moveBy(0f, animationWaySize, 0.3f),
						moveBy(0f, -2 * animationWaySize, 0.6f),
						moveBy(0f, animationWaySize, 0.3f)
					)
				)
			)
		}

		table.add(firstDotImage)

		// The middle dot runs the mirrored sequence, moving down while its neighbours move up,
		// which gives the wave effect.
		val secondDotImage = KrqImage(this.skin.getDrawable("telling-indicator-part")).apply {
			addAction(
				forever(
					sequence(
						moveBy(0f, -animationWaySize, 0.3f),
						moveBy(0f, 2 * animationWaySize, 0.6f),
						moveBy(0f, -animationWaySize, 0.3f)
					)
				)
			)
		}

		table.add(secondDotImage)

		val thirdDotImage = KrqImage(this.skin.getDrawable("telling-indicator-part")).apply {
			addAction(
				forever(
					sequence(
						moveBy(0f, animationWaySize, 0.3f),
						moveBy(0f, -2 * animationWaySize, 0.6f),
						moveBy(0f, animationWaySize, 0.3f)
					)
				)
			)
		}

		table.add(thirdDotImage)

		// Only the first dot is measured, so the height assumes all three dots share the same
		// drawable size.
		table.setHeight(firstDotImage.prefHeight + 2 * pad)
	}
}
