/*
 * Scrolls a vertical list for libGDX scene2d, keeping as child actors only the adapter items near
 * the visible area, taken from a pool and bound through the adapter. Wheel, pan and fling input
 * feed scrollPower and actScrollCount; each act() decays the power, moves the top child by the
 * frame's offset, restacks the rest below it, clamps at the list ends and calls manageActorsPool
 * to add or free actors. Children are kept in top-to-bottom order, index 0 being the highest.
 * actorsAdapterPositionMap links each bound child to its adapter position: obtainActor adds the
 * entry and freeActor removes it, and many methods use !! on it, so every child must have an
 * entry.
 */
package org.melnozo.theatre.actors.recyclerlist

import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Event
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
import com.badlogic.gdx.utils.Array
import com.badlogic.gdx.utils.Pool
import org.slf4j.LoggerFactory

@Suppress("MemberVisibilityCanBePrivate")
class RecyclerList(val adapter: RecyclerListAdapter<*>): WidgetGroup() {
    private var logger = LoggerFactory.getLogger(this::class.java)

    //cb
    var onScroll: ((scrollCount: Float) -> Unit)? = null

    //cb
    var onActionTap: (() -> Unit)? = null

    //cb
    var onItemInstantiated: ((position: Int) -> Unit)? = null

    //consts
    private val scrollPowerFallSpeedPerSecond by lazy { height / 180 }

    /**
     * Pixels per second per unit of scrollPower; with height 720 that is 120, so the clamped
     * maximum of 25 moves 3000 px/s.
     */
    private val scrollPowerXAmount by lazy { height / 6 }

    //values
    private var scrollPower = 0F
    /**
     * Collects pan deltas and inertia movement during a frame; act() applies it to the top child
     * and resets it to 0.
     */
    private var actScrollCount = 0F//px scrolled in last act
    /**
     * Set on touch down and read by fling, so a quick swipe yields more power.
     */
    private var dragStartTime = 0L
    private var startFlingScrollY = 0F

    //pool
    var actorsCreated = 0

    //pool of actors
    private val actorsPool = object : Pool<Actor>() {
        override fun newObject(): Actor {
            actorsCreated++
            return adapter.newActor()
        }
    }

    //map where stores actors with corresponding AdapterPosition
    private val actorsAdapterPositionMap = mutableMapOf<Actor, Int>()

    init {
        // Capture listener, so it sees input before the child actors do.
        addCaptureListener(object : InputListener() {
            override fun keyDown(event: InputEvent?, keycode: Int): Boolean {
                return super.keyDown(event, keycode)
            }

            override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
                dragStartTime = System.currentTimeMillis()
                startFlingScrollY = y

                return super.touchDown(event, x, y, pointer, button)
            }

            override fun touchUp(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int) {
                super.touchUp(event, x, y, pointer, button)
            }

            override fun touchDragged(event: InputEvent?, x: Float, y: Float, pointer: Int) {
                super.touchDragged(event, x, y, pointer)
            }

            override fun scrolled(event: InputEvent?, x: Float, y: Float, amountX: Float, amount: Float): Boolean {
                // Each wheel event adds exactly one unit whatever its size; an amount of 0 counts
                // as -1.
                pushScroll(if (amount > 0) 1F else -1F)

                return super.scrolled(event, x, y, amountX, amount)
            }
        })

        addCaptureListener(object : ActorGestureListener() {
            override fun tap(event: InputEvent?, x: Float, y: Float, count: Int, button: Int) {
                super.tap(event, x, y, count, button)

                onActionTap?.invoke()
            }

            override fun pan(event: InputEvent?, x: Float, y: Float, deltaX: Float, deltaY: Float) {
                // A drag against the current inertia cuts the power to at most one unit rather
                // than stopping it outright.
                if (scrollPower > 0 && deltaY < 0) interruptScrollSmooth()
                if (scrollPower < 0 && deltaY > 0) interruptScrollSmooth()

                // Positive deltaY raises the top child's y in act(), moving content upward.
                actScrollCount += deltaY
            }

            override fun fling(event: InputEvent?, velocityX: Float, velocityY: Float, button: Int) {
                // Local value shadowing the field: 20 minus a tenth of the press duration in ms,
                // e.g. 50 ms gives 15, and 200 ms or more gives 0.
                var scrollPower = 20F - ((System.currentTimeMillis() - dragStartTime) / 10F)
                if (scrollPower < 0) scrollPower = 0F

                when(velocityY < 0) {
                    true -> pushScroll(-scrollPower)
                    else -> pushScroll(scrollPower)
                }
            }

            override fun handle(event: Event?): Boolean {
                if (super.handle(event)) {
                    return true
                }
                return false
            }
        })
    }

    override fun setStage(stage: Stage?) {
        super.setStage(stage)

        // Taking scroll focus lets the stage deliver wheel events to this widget.
        stage?.scrollFocus = this
    }

    fun pushScroll(power: Float) {
        // Accumulates without bounds here; act() clamps the result to ±25.
        scrollPower += power
    }

    /**
     * Rebuilds all children after the adapter data changes, keeping the item that was at the top
     * at the same adapter position and y.
     */
    fun rebindActors() {
        logger.debug("rebindActors")

        if (children.size == 0) return

        //ищем первый видимый актор (тот что сейчас находится вверху)
        val topVisibleActorPos = findTopVisibleActorPos()
        // No child overlaps the widget, so it jumps to the last adapter item.
        if (topVisibleActorPos == -1) { //вообще возможно такое?
            scrollToPosition(adapter.itemsCount - 1)
            return
        }

        //создаем несколько переменных чтобы потом с ними поработать
        val actorsAdapterPositionMapBefore = mutableMapOf<Actor, Int>().apply {
            putAll(actorsAdapterPositionMap)
        }
        val topVisibleActorBefore = children[topVisibleActorPos]//, который был до ребинда и находится сверху
        // Read from the copy, since the live map is cleared just below.
        val topVisibleActorAdapterPosBefore = actorsAdapterPositionMapBefore[topVisibleActorBefore]!!//его адаптер позиция
        val isAllActorsFullyVisibleBefore = isAllActorsFullyVisible()//были ли все айтемы полностью видимы до ребинда


        //удаляем все холды из actors holds
        actorsAdapterPositionMapBefore.keys.forEach {
            freeActor(it)
        }
        actorsAdapterPositionMap.clear()

        logger.debug("topVisibleActorAdapterPosBefore: $topVisibleActorAdapterPosBefore")
        logger.debug("isAllActorsFullyVisibleBefore: $isAllActorsFullyVisibleBefore")
        logger.debug("adapter.itemsCount: ${adapter.itemsCount}")

        // Leaves no children when the old top position no longer exists; the next act() then
        // places adapter position 0 at the top.
        if (topVisibleActorAdapterPosBefore >= adapter.itemsCount) return

        //если были полностью видимы
        when(isAllActorsFullyVisibleBefore) {
            true -> {
                // Only one actor is placed here, so this check looks at that single child; if it
                // now sticks out, it is snapped to the top edge.
                placeFirstActor(topVisibleActorBefore.y, topVisibleActorAdapterPosBefore)
                //после биндинга посмотрим остались ли все айтемы полностью видимы
                val isAllActorsFullyVisible = isAllActorsFullyVisible()
                logger.debug("isAllActorsFullyVisible: $isAllActorsFullyVisible")

                when(isAllActorsFullyVisible) {
                    true -> {
                    }
                    else -> {
                        children.first().y = height - children.first().height
                    }
                }
            }
            else -> {
                placeFirstActor(topVisibleActorBefore.y, topVisibleActorAdapterPosBefore)
            }
        }

        // Fills the space above and below the re-placed actor and drops far ones.
        manageActorsPool()
    }

    private fun interruptScroll() {
        scrollPower = 0F
    }

    private fun interruptScrollSmooth() {
        // Limits the inertia to ±1 while keeping its direction.
        if (scrollPower > 1) scrollPower = 1F
        else if (scrollPower < -1) scrollPower = -1F
    }

    override fun act(delta: Float) {
        super.act(delta)

        if (adapter.itemsCount == 0) return

        // An empty list with items gets adapter position 0 aligned to the top edge.
        if (children.size == 0) {
            placeFirstActor()
            return
        }
        else if (children.size > 0) {
            val topChild = children.first()

            //проверка максимальной скорости
            if (scrollPower > 25F) scrollPower = 25F
            if (scrollPower < -25F) scrollPower = -25F

            //проверка инерции
            when {
                scrollPower > 0.1F -> {
                    scrollPower -= scrollPowerFallSpeedPerSecond * delta
                }
                scrollPower < -0.1F -> {
                    scrollPower += scrollPowerFallSpeedPerSecond * delta
                }
                else -> scrollPower = 0F
            }

            // E.g. power 10, delta 0.016 and height 720 give 120 × 10 × 0.016 = 19.2 px.
            actScrollCount += scrollPowerXAmount * scrollPower * delta

            // When all content fits inside the widget, no offset is applied; the accumulated
            // amount is discarded at the end of the frame.
            if (isAllActorsFullyVisible()) manageActorsPool()
            else {
                if (actScrollCount > 0.01F || actScrollCount < -0.01F) onScroll?.invoke(actScrollCount)
                // Only the top child is moved; layout() then restacks the others under it.
                topChild.y += actScrollCount


                layout()
                manageActorsPool()
                when {
                    // manageActorsPool keeps adding actors above while the top child is visible,
                    // so this usually holds only when the top child is the first item; it is
                    // pinned to the top edge and inertia stops.
                    isRestedAtTheTop() && actScrollCount < 0 -> {
                        logger.debug("rested top")

                        interruptScroll()
                        children.first().y = height - children.first().height
                        layoutFromTopActor()
                    }
                    // Same clamp for the end of the list: the last child is pinned to y 0 and the
                    // others stacked above it.
                    isRestedAtTheBottom() && actScrollCount > 0 -> {
                        logger.debug("rested bottom")

                        interruptScroll()
                        children.last().y = 0F
                        layoutFromBottomActor()
                    }
                }
            }
        }

        actScrollCount = 0F
    }

    //все ли айтемы видимые находятся в рамках RecyclerList ?
    fun isAllActorsFullyVisible(): Boolean {
        // An empty list counts as not fitting.
        if (children.size == 0) return false

        val topChild = children.first()
        val bottomChild = children.last()

        // Allows one pixel of tolerance at both edges.
        return topChild.y + topChild.height < this.height + 1 && bottomChild.y > -1
    }

    override fun layout() {
        super.layout()

        // Children are always restacked from the top child, whose y stays as set by scrolling or
        // placement.
        if (children.size > 0) {
            layoutFromTopActor()
        }
    }

    /**
     * Puts each child directly below the one before it and centres all horizontally.
     */
    private fun layoutFromTopActor() {
        var ref = children.first()

        children.forEachIndexed { index, actor ->
            when(index) {
                0 -> {}
                else -> {
                    actor.y = ref.y - actor.height
                    ref = actor
                }
            }

            actor.x = width/2 - actor.width/2
        }
    }

    /**
     * Mirror of layoutFromTopActor, used after pinning the last child to the bottom edge.
     */
    private fun layoutFromBottomActor() {
        var ref = children.last()

        children.reversed().forEachIndexed { index, actor ->
            when(index) {
                0 -> {}
                else -> {
                    actor.y = ref.y + ref.height
                    ref = actor
                }
            }

            actor.x = width/2 - actor.width/2
        }
    }

    /**
     * manages actors objects pool
     * appends actors if needed or recycles
     */
    private fun manageActorsPool() {
        //#Top
        var topActor = children.first()
        var topActorAdapterPosition = actorsAdapterPositionMap[topActor]!!

        // Adds earlier items above until the top child is off-screen or adapter position 0 is
        // reached.
        while (isTopChildrenPartlyVisible() && topActorAdapterPosition > 0) {
            placeActorAtTheTop()

            topActor = children.first()
            topActorAdapterPosition = actorsAdapterPositionMap[topActor]!!
        }
        //#Bottom
        var lastActor = children.last()
        var bottomActorAdapterPosition = actorsAdapterPositionMap[lastActor]!!

        // Likewise appends later items until the bottom child is off-screen or the last item is
        // bound.
        while (isBottomChildrenPartlyVisible() && bottomActorAdapterPosition < adapter.itemsCount - 1) {
            placeActorAtTheBottom()

            lastActor = children.last()
            bottomActorAdapterPosition = actorsAdapterPositionMap[lastActor]!!
        }

        freeExtraActors()
    }

    /**
     * removes all actors out of top - 2 and bottom + 2 actors
     */
    private fun freeExtraActors() {
        val childrenToRemove = mutableListOf<Actor>()

        children.forEach {
            if (!isChildrenAroundVisibleChildren(it)) {
                childrenToRemove.add(it)
            }
        }

        childrenToRemove.forEach {
            freeActor(it)
        }
    }

    /**
     * An atY of -1 means align the actor's top with the widget's top; the check truncates to Int,
     * so values such as -1.5 also take that branch.
     */
    private fun placeFirstActor(atY: Float = -1F, adapterPos: Int = 0) {
        logger.debug("placeFirstActor: atY: $atY / adapterPos: $adapterPos")

        placeActor(0, adapterPos).let {
            if (atY.toInt() == -1) {
                it.y = this.height - it.height
            }
            else {
                it.y = atY
            }
        }
    }

    /**
     * Binds, inserts at the given child index and restacks from the top child.
     */
    private fun placeActor(actorPosition: Int, adapterPos: Int): Actor {
        val actor = bindActor(adapterPos)
        this.addActorAt(actorPosition, actor)
        this.layout()
        return actor
    }

    private fun placeActorAtTheTop(): Actor {
        val topActor = children.first()
        // Caller must ensure the top child is past adapter position 0.
        val adapterPosToBind = actorsAdapterPositionMap[topActor]!! - 1

        val actor = bindActor(adapterPosToBind)
        this.addActorAt(0, actor)
        // Sits directly above the old top child; the following layout() keeps the others in place,
        // as they already stack from it.
        actor.y = topActor.y + topActor.height
        this.layout()

        return actor
    }

    private fun placeActorAtTheBottom(): Actor {
        val bottomActor = children.last()
        val adapterPosToBind = actorsAdapterPositionMap[bottomActor]!! + 1

        val actor = bindActor(adapterPosToBind)
        this.addActor(actor)
        // Sits directly under the old bottom child, and the layout from the top keeps this
        // position.
        actor.y = bottomActor.y - actor.height
        this.layout()

        return actor
    }

    private fun bindActor(adapterPos: Int): Actor {
        // The callback fires before the actor is taken from the pool or bound.
        onItemInstantiated?.invoke(adapterPos)

        val actor = obtainActor(adapterPos)
        (adapter as RecyclerListAdapter<Actor>).bindActor(actor, adapterPos)

        return actor
    }

    private fun obtainActor(adapterPos: Int): Actor {
        val actor = actorsPool.obtain()
        // The mapping is recorded before binding, so the adapter sees an actor that is already
        // tracked.
        actorsAdapterPositionMap[actor] = adapterPos

        return actor
    }

    private fun freeActor(actor: Actor) {
        // Detaches from this group, drops the mapping, then returns the actor to the pool for
        // reuse.
        actor.remove()
        actorsAdapterPositionMap.remove(actor)
        actorsPool.free(actor)
    }

    fun scrollToPosition(adapterPosition: Int) {
        // Clears everything and places the target item at the bottom edge (y 0), then fills upward
        // from it.
        interruptScroll()

        this.clear()
        val actor = placeActor(0, adapterPosition)
        actor.y = 0F

        manageActorsPool()
    }

    override fun clear() {
        // Frees only actors present in the map, iterating a copy since freeActor changes it.
        ArrayList(actorsAdapterPositionMap.keys).forEach {
            freeActor(it)
        }
    }

    /**
     * Close to top and bottom actors
     */
    private fun isChildrenAroundVisibleChildren(actor: Actor): Boolean {
        // Keeps two extra children beyond each visible end, e.g. visible indices 3 to 6 keep 1 to
        // 8; with no visible child only indices 0 and 1 remain.
        val topAcceptablePos = findTopVisibleActorPos() - 2
        val bottomActorIndexAcceptablePos = findBottomVisibleActorPos() + 2

        val childIndex = Array<Actor>(children).indexOf(actor)

        return topAcceptablePos <= childIndex && childIndex <= bottomActorIndexAcceptablePos
    }

    fun isRestedAtTheTop(): Boolean {
        // True when the top child's upper edge is at or below the widget's top edge.
        val topChild = children.first()
        return topChild.y + topChild.height <= height
    }

    fun isRestedAtTheBottom(): Boolean {
        val bottomChild = children.last()
        return bottomChild.y >= 0
    }

    fun getActorAtAdapterPos(adapterPos: Int): Actor {
        // Throws NoSuchElementException when no child is bound to that position.
        return actorsAdapterPositionMap.entries.first { it.value == adapterPos }.key
    }

    fun isAdapterPositionVisible(adapterPos: Int): Boolean {
        // Checked first so getActorAtAdapterPos cannot throw.
        if (!actorsAdapterPositionMap.containsValue(adapterPos)) return false

        val adapterPosActor = this.getActorAtAdapterPos(adapterPos)
        return this.isChildrenPartlyVisible(adapterPosActor)
    }

    fun getFirstOnlineItemAdapterPos(): Int {
        // First bound child, which may lie off-screen within the two-actor margin.
        return actorsAdapterPositionMap[children.first()]!!
    }

    fun getLastOnlineItemAdapterPos(): Int {
        return actorsAdapterPositionMap[children.last()]!!
    }

    fun isTopChildrenFullyVisible(): Boolean {
        return isChildrenFullyVisible(children.first())
    }

    fun isBottomChildrenFullyVisible(): Boolean {
        return isChildrenFullyVisible(children.last())
    }

    fun isTopChildrenPartlyVisible(): Boolean {
        return isChildrenPartlyVisible(children.first())
    }

    fun isBottomChildrenPartlyVisible(): Boolean {
        return isChildrenPartlyVisible(children.last())
    }

    fun findTopVisibleActorPos(): Int {
        // Copied into a new Array before iterating; returns the index of the first child
        // overlapping the widget, or -1.
        Array<Actor>(children).forEachIndexed { index, actor ->
            if (isChildrenPartlyVisible(actor))
                return index
        }

        return -1
    }

    fun findBottomVisibleActorPos(): Int {
        var lastIndex = -1

        Array<Actor>(children).forEachIndexed { index, actor ->
            if (isChildrenPartlyVisible(actor))
                lastIndex = index
        }

        return lastIndex
    }

    fun isChildrenPartlyVisible(actor: Actor): Boolean {
        // Child coordinates are turned into parent space to compare with this widget's own bounds
        // there; Rectangle.overlaps uses strict comparisons, so a child only touching an edge does
        // not count.
        val actorPos = localToParentCoordinates(Vector2(actor.x, actor.y))
        val actorRectangle = Rectangle(actorPos.x, actorPos.y, actor.width, actor.height)

        return Rectangle(this.x, this.y, this.width, this.height).overlaps(actorRectangle)
    }

    private fun isChildrenFullyVisible(actor: Actor): Boolean {
        val actorPos = localToParentCoordinates(Vector2(actor.x, actor.y))
        val actorRectangle = Rectangle(actorPos.x, actorPos.y, actor.width, actor.height)

        // The bounds are widened by one pixel on each side to absorb rounding.
        return Rectangle(this.x - 1, this.y - 1, this.width + 2, this.height + 2).contains(actorRectangle)
    }

    /**
     * The preferred size is the current size, so a parent layout never sizes the list from its
     * content.
     */
    override fun getPrefWidth() = width

    override fun getPrefHeight() = height
}
