/*
 * Shows a clickable gift, with two rotating shine sprites and a countdown ribbon, at a random spot
 * along an edge of the clipped puzzle area that lies on the screen border. showGift() picks the
 * edge and position through collectEdges() and computeAnchor(), then plays an appear animation
 * whose start launches a one-second countdown. The gift ends either on a click, which reports to
 * the scene, or when the countdown reaches zero. isActive, selectedEdge and timeLeft are the
 * shared state that getState() snapshots, so a later showGift() can restore the same edge and the
 * remaining seconds.
 */
package app.gamearea

import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import app.board.ClippedSpriteGroup
import app.loader.ResourceLoader
import com.rentania.utils.ModifierListenerAdapter
import org.andengine.util.modifier.ease.EaseSineIn
import org.andengine.util.modifier.ease.EaseBounceOut
import org.andengine.entity.Entity
import org.andengine.entity.IEntity
import org.andengine.entity.modifier.AlphaModifier
import org.andengine.entity.modifier.LoopEntityModifier
import org.andengine.entity.modifier.RotationByModifier
import org.andengine.entity.modifier.RotationModifier
import org.andengine.entity.modifier.ScaleModifier
import org.andengine.entity.modifier.SequenceEntityModifier
import org.andengine.entity.modifier.DelayModifier
import org.andengine.entity.modifier.JumpModifier
import org.andengine.engine.handler.timer.TimerHandler
import device.DeviceHelper
import ui.text.TextStyle
import graphics.shape.BaseMenu
import org.andengine.entity.sprite.Sprite
import org.andengine.entity.text.Text
import scene.MainThreadClickable
import scene.StatefulButton
import org.andengine.util.color.Color
import org.andengine.util.HorizontalAlign
import org.andengine.util.modifier.IModifier
import java.io.Serializable
import java.util.EnumSet
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

/**
 * All sprites are built once here and reused for every gift, so the holder must provide the
 * regions gift_icon, gift_shine, lenta, timer_bg and timer_strelka.
 */
class GameAreaGiftRenderer(
    textureAtlasHolder: ResourceLoader,
    private val gameArea: PuzzleGameScene,
    puzzleArea: ClippedSpriteGroup,
) {

    /**
     * Snapshot returned by getState(); elapsedSeconds carries timeLeft, the seconds still
     * remaining, and startTimer() reads it back as the starting count.
     */
    data class GameAreaGiftRendererState(val edge: Edge, val elapsedSeconds: Int) : Serializable

    /**
     * None means no edge is chosen, and collectEdges() never returns it.
     */
    enum class Edge {
        None, Top, Right, Bottom, Left,
    }

    /**
     * True from showGift() until dismissGift(), and getState() returns null while it is false.
     */
    var isActive = false
        private set

    /**
     * Font size of the countdown text, larger on tablets.
     */
    private val giftSize: Float get() = if (DeviceHelper.isTablet()) 28f else 24f

    /**
     * Transparent overlay the size of the puzzle area, drawn above it at z-index 10001; the gift
     * and the shines are its children, so their positions are relative to the puzzle area.
     */
    private val puzzleSprite: BaseMenu = BaseMenu(
            0F,
            0F,
            puzzleArea.getWidth(),
            puzzleArea.getHeight(),
            gameArea.vertexBufferObjectManager)

    private val giftSprite: StatefulButton
    private val shineSpriteA: Sprite
    private val shineSpriteB: Sprite
    private val ribbonSprite: Sprite
    private val timerBackground: Sprite
    private val timerArrow: Sprite
    private val timerText: Text
    /**
     * Created only in startTimer(), so dismissGift() checks isInitialized before unregistering it.
     */
    private lateinit var timerHandler: TimerHandler

    /**
     * Seconds left on the countdown, mirrored in timerText.
     */
    private var timeLeft: Int = 0
    private var selectedEdge: Edge = Edge.None

    init {
        puzzleSprite.setZIndex(10001)
        puzzleSprite.setColor(Color.TRANSPARENT)
        puzzleArea.attachChild(puzzleSprite)

        giftSprite = StatefulButton(
                0F,
                0F,
                textureAtlasHolder.findResource("gift_icon"),
                textureAtlasHolder.findResource("gift_icon"),
                gameArea.vertexBufferObjectManager)
        shineSpriteA = Sprite(
                0F,
                0F,
                textureAtlasHolder.findResource("gift_shine"),
                gameArea.vertexBufferObjectManager)
        shineSpriteB = Sprite(
                0F,
                0F,
                textureAtlasHolder.findResource("gift_shine"),
                gameArea.vertexBufferObjectManager)
        ribbonSprite = Sprite(
                0F,
                0F,
                textureAtlasHolder.findResource("lenta"),
                gameArea.vertexBufferObjectManager)
        timerBackground = Sprite(
                0F,
                0F,
                textureAtlasHolder.findResource("timer_bg"),
                gameArea.vertexBufferObjectManager)
        timerArrow = Sprite(
                0F,
                0F,
                textureAtlasHolder.findResource("timer_strelka"),
                gameArea.vertexBufferObjectManager)

        // Glyphs of the bold default typeface go into a 128x128 texture, which is loaded at once
        // so the text can render.
        val renderer = TextStyle.createCharRenderer(
                gameArea.engine.fontManager,
                gameArea.engine.textureManager, 128, 128,
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD), giftSize, Color(0.8352941f, 1.0f, 0.7058824f).getARGBPackedInt())
        renderer.load()

        // The two-space initial text sets the Text's capacity to two characters, which is enough
        // for the default count of 10.
        timerText = Text(0F, 0F, renderer, "  ", gameArea.vertexBufferObjectManager)
        timerText.setHorizontalAlign(HorizontalAlign.LEFT)

        // The shines sit just below the gift (10004 against 10005), so the gift is drawn over
        // them.
        shineSpriteA.setZIndex(10004)
        shineSpriteB.setZIndex(10004)
        giftSprite.setZIndex(10005)
        // A click reports to the scene first, then hides the gift at once without the shrink
        // animation.
        giftSprite.addListener(object : MainThreadClickable() {
            override fun onClick(pSpriteButton: Entity) {
                gameArea.onGiftClicked()
                dismissGift(false)
            }
        })

        // The two shines spin once every 10 s in opposite directions, A from +360 down and B up to
        // +360, and this class never unregisters these loops.
        shineSpriteA.registerEntityModifier(LoopEntityModifier(RotationModifier(10f, shineSpriteA.getRotation() + 360f, shineSpriteA.getRotation(), EaseSineIn.getInstance())))
        shineSpriteB.registerEntityModifier(LoopEntityModifier(RotationModifier(10f, shineSpriteB.getRotation(), shineSpriteB.getRotation() + 360f, EaseSineIn.getInstance())))
        // The arrow turns 90 degrees over one second and then pauses 0.3 s, so it completes a full
        // turn every 5.2 s.
        timerArrow.registerEntityModifier(LoopEntityModifier(SequenceEntityModifier(RotationByModifier(1f, 90f), DelayModifier(0.3f))))

        // Children are placed in their parent's local space: the ribbon on the gift, the timer
        // background and text on the ribbon, and the arrow on the background.
        ribbonSprite.setX(10f)
        ribbonSprite.setY(118f)
        giftSprite.attachChild(ribbonSprite)

        timerBackground.setX(38f)
        timerBackground.setY(3f)
        ribbonSprite.attachChild(timerBackground)

        timerText.setX(75f)
        timerText.setY(4f)
        ribbonSprite.attachChild(timerText)

        timerArrow.setX(11f)
        timerArrow.setY(2f)
        // Pivot at the arrow's horizontal centre, 2 px above its bottom, so it rotates around that
        // point.
        timerArrow.setRotationCenterX(timerArrow.getWidth() * 0.5f)
        timerArrow.setRotationCenterY(timerArrow.getHeight() - 2f)
        timerBackground.attachChild(timerArrow)

        // Starts hidden, and only showGift() makes the gift visible.
        setGiftVisible(false)

        puzzleSprite.attachChild(shineSpriteA)
        puzzleSprite.attachChild(shineSpriteB)
        puzzleSprite.attachChild(giftSprite)
    }

    /**
     * Returns the sides of rect that lie exactly on the screen border, by exact float comparison.
     * For example, the rect (0, 120, screenWidth, screenHeight) gives Left, Right and Bottom, but
     * not Top, because its top is 120.
     */
    private fun collectEdges(rect: RectF): EnumSet<Edge> {
        val topBlocked = rect.top == 0F
        val leftBlocked = rect.left == 0F
        val rightBlocked = rect.right == gameArea.screenWidth
        val bottomBlocked = rect.bottom == gameArea.screenHeight

        val edges = ArrayList<Edge>()

        if (topBlocked) {
            edges.add(Edge.Top)
        }

        if (bottomBlocked) {
            edges.add(Edge.Bottom)
        }

        if (leftBlocked) {
            edges.add(Edge.Left)
        }

        if (rightBlocked) {
            edges.add(Edge.Right)
        }

        // EnumSet.copyOf throws IllegalArgumentException on an empty collection, so the empty case
        // needs noneOf.
        if (edges.isEmpty()) {
            return EnumSet.noneOf(Edge::class.java)
        }

        return EnumSet.copyOf(edges)
    }

    /**
     * Picks a random top-left position for the gift on the segment that belongs to edge, or
     * returns null for None.
     */
    private fun computeAnchor(edge: Edge, rect: RectF): PointF? {
        if (edge == Edge.None) {
            return null
        }

        // Clamps rect to the overlay and pulls the right and bottom in by the gift size, so the
        // whole gift stays inside. For example, the rect (0, 0, 480, 800) with a 480x800 overlay
        // and a 60x60 gift gives the box (0, 0, 420, 740).
        val puzzleBox = RectF(
                max(0F, rect.left),
                max(0F, rect.top),
                min(
                        rect.right - giftSprite.getWidth(),
                        puzzleSprite.getWidth() - giftSprite.getWidth()),
                min(
                        rect.bottom - giftSprite.getHeight(),
                        puzzleSprite.getHeight() - giftSprite.getHeight()))

        // Each edge maps to one side of the box: Top and Bottom run left to right at their y, and
        // Left and Right run top to bottom at their x. For Top in the example above, x varies over
        // 0..420 while y stays 0.
        val startAnchorX = when (edge) {
            Edge.None -> 0F
            Edge.Top -> puzzleBox.left
            Edge.Right -> puzzleBox.right
            Edge.Bottom -> puzzleBox.left
            Edge.Left -> puzzleBox.left
        }
        val endAnchorX = when (edge) {
            Edge.None -> 0F
            Edge.Top -> puzzleBox.right
            Edge.Right -> puzzleBox.right
            Edge.Bottom -> puzzleBox.right
            Edge.Left -> puzzleBox.left
        }
        val startAnchorY = when (edge) {
            Edge.None -> 0F
            Edge.Top -> puzzleBox.top
            Edge.Right -> puzzleBox.top
            Edge.Bottom -> puzzleBox.bottom
            Edge.Left -> puzzleBox.top
        }
        val endAnchorY = when (edge) {
            Edge.None -> 0F
            Edge.Top -> puzzleBox.top
            Edge.Right -> puzzleBox.bottom
            Edge.Bottom -> puzzleBox.bottom
            Edge.Left -> puzzleBox.bottom
        }

        // Random point along the chosen edge segment
        return PointF(
                startAnchorX + Random.nextFloat() * (endAnchorX - startAnchorX),
                startAnchorY + Random.nextFloat() * (endAnchorY - startAnchorY))
    }

    /**
     * Starts the count from the restored remaining seconds, or from 10, and only now makes the
     * gift touchable.
     */
    private fun startTimer(giftRenderState: GameAreaGiftRendererState?) {
        timeLeft = giftRenderState?.elapsedSeconds ?: 10
        timerText.setText(timeLeft.toString())
        // The second argument true makes the handler repeat, so onTimerTick() runs once per second
        // of engine time.
        timerHandler = TimerHandler(1f, true) { pTimerHandler -> this.onTimerTick(pTimerHandler) }
        gameArea.engine.registerUpdateHandler(timerHandler)
        gameArea.registerTouchArea(giftSprite)
    }

    /**
     * With the default of 10 the text reads 9, 8 and so on down to 0. The tick that reaches 0
     * stops the handler and dismisses the gift with the shrink animation.
     */
    private fun onTimerTick(pTimerHandler: TimerHandler) {
        timeLeft -= 1
        timerText.setText(timeLeft.toString())
        if (timeLeft <= 0) {
            gameArea.engine.unregisterUpdateHandler(timerHandler)
            dismissGift(true)
        }
    }

    /**
     * Resets the shared state and removes the touch area and timer before hiding, so a dismissed
     * gift stops taking clicks and stops counting. It also works when no gift is showing.
     */
    fun dismissGift(animate: Boolean) {
        isActive = false
        selectedEdge = Edge.None
        gameArea.unregisterTouchArea(giftSprite)
        // showGift() calls this before the first startTimer(), while timerHandler is still
        // unassigned.
        if (::timerHandler.isInitialized) {
            gameArea.engine.unregisterUpdateHandler(timerHandler)
        }
        if (animate) {
            // Scales from 1 to 0 over 0.8 s. As it starts, the listener calls
            // setGiftVisible(false), which hides the sprites and clears the gift's modifiers.
            val blendRateA = ScaleModifier(0.8f, 1f, 0f, EaseBounceOut.getInstance())
            blendRateA.addModifierListener(object : ModifierListenerAdapter<IEntity?>() {
                override fun onModifierStarted(pModifier: IModifier<IEntity?>, pItem: IEntity?) {
                    setGiftVisible(false)
                }
            })
            // One modifier instance drives both shines, while the gift gets its own deep copy that
            // stays registered after it finishes.
            shineSpriteA.registerEntityModifier(blendRateA)
            shineSpriteB.registerEntityModifier(blendRateA)
            val disappearAnimation = blendRateA.deepCopy()
            disappearAnimation.setAutoUnregisterWhenFinished(false)
            giftSprite.registerEntityModifier(disappearAnimation)
        } else {
            setGiftVisible(false)
        }
    }

    /**
     * Does nothing if the clipped puzzle area lies on no screen edge. Otherwise it replaces any
     * current gift, which is dismissed without animation.
     */
    fun showGift(giftRendererState: GameAreaGiftRendererState?) {
        val clippedPuzzleAreaBounds = RectF()
        gameArea.getClippedPuzzleAreaBounds(clippedPuzzleAreaBounds)
        val edges = collectEdges(clippedPuzzleAreaBounds)
        if (edges.isEmpty()) {
            return
        }

        dismissGift(false)
        isActive = true

        // A saved edge other than None is reused as it is, without checking that it is still in
        // edges; otherwise one of the current edges is chosen at random.
        val selectedEdge = if ((giftRendererState == null) || (giftRendererState.edge == Edge.None)) {
            edges.elementAt(Random.nextInt(edges.size))
        } else {
            giftRendererState.edge
        }
        this.selectedEdge = selectedEdge
        val anchor = computeAnchor(selectedEdge, clippedPuzzleAreaBounds) ?: return
        // Centres each shine on the gift: anchor plus half the gift minus half the shine. With a
        // 60 px gift and a 120 px shine, x is anchor minus 30. Both shines share the gift_shine
        // region, so A's size also serves for B.
        shineSpriteA.setPosition(
                anchor.x - (shineSpriteA.getWidth() * 0.5f) + (giftSprite.getWidth() * 0.5f),
                anchor.y - (shineSpriteA.getHeight() * 0.5f) + (giftSprite.getHeight() * 0.5f))
        shineSpriteB.setPosition(
                anchor.x - (shineSpriteA.getWidth() * 0.5f) + (giftSprite.getWidth() * 0.5f),
                anchor.y - (shineSpriteA.getHeight() * 0.5f) + (giftSprite.getHeight() * 0.5f))
        giftSprite.setPosition(
                anchor.x,
                anchor.y)
        // Grows from 0.1 to full size over 0.8 s. Its start launches the countdown, so the timer
        // runs from the moment the gift begins to appear.
        val blendRateA = ScaleModifier(0.8f, 0.1f, 1f, EaseBounceOut.getInstance())
        blendRateA.addModifierListener(object : ModifierListenerAdapter<IEntity?>() {
            override fun onModifierStarted(pModifier: IModifier<IEntity?>, pItem: IEntity?) {
                startTimer(giftRendererState)
            }
        })
        shineSpriteA.registerEntityModifier(blendRateA)
        shineSpriteB.registerEntityModifier(blendRateA)
        val appearBounce = blendRateA.deepCopy()
        appearBounce.setAutoUnregisterWhenFinished(false)
        giftSprite.registerEntityModifier(appearBounce)
        // Fades the gift in over the same 0.8 s as the scale.
        val appearFade = AlphaModifier(0.8f, 0f, 1f)
        appearFade.setAutoUnregisterWhenFinished(false)
        giftSprite.registerEntityModifier(appearFade)
        // Loops a 4 s, 10 px jump that starts and ends at the gift's current spot, so the gift
        // hops in place. The position is read after the setPosition call above.
        val shakeAnimation = LoopEntityModifier(JumpModifier(
                4f,
                giftSprite.getX(),
                giftSprite.getX(),
                giftSprite.getY(),
                giftSprite.getY(),
                10f))
        // These gift modifiers stay registered until setGiftVisible(false) clears them all.
        shakeAnimation.setAutoUnregisterWhenFinished(false)
        giftSprite.registerEntityModifier(shakeAnimation)
        setGiftVisible(true)
    }

    /**
     * Null while no gift is active; otherwise the edge and the remaining seconds, ready to pass
     * back to showGift().
     */
    fun getState() =
            if (!isActive) {
                null
            } else {
                GameAreaGiftRendererState(selectedEdge, timeLeft)
            }

    /**
     * Hiding also clears every modifier on the gift, but not on the shines, which stops the hop
     * and any leftover appear or shrink animation.
     */
    private fun setGiftVisible(visible: Boolean) {
        giftSprite.setVisible(visible)
        shineSpriteA.setVisible(visible)
        shineSpriteB.setVisible(visible)
        if (!visible) {
            giftSprite.unregisterEntityModifiers { alwaysTrue(it) }
        }
    }

    /**
     * Matcher that selects every modifier for unregisterEntityModifiers.
     */
    private fun alwaysTrue(pModifier: IModifier<*>?): Boolean {
        return true
    }

}
