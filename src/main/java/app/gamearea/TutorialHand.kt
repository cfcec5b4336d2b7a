/*
 * Shows a looping tutorial gesture with a hand sprite and a ray sprite. Both start at the tray,
 * lined up with a randomly chosen piece, and repeatedly slide toward a target. The constructor
 * picks the piece, then places, rotates and attaches both sprites; nothing moves until
 * startAnimation is called. The target is either the point coordinateProvider returns for the
 * piece's centre, or a point a third of the play area away along the tray axis. isActive gates
 * everything: it starts false for an empty tray, and clearing it stops and hides both loops when
 * their current cycle ends.
 */
package app.gamearea

import android.graphics.PointF
import app.board.PieceTray
import app.loader.ResourceLoader
import app.puzzle.board.Piece
import app.scene.ConfigurableScene
import org.andengine.util.math.MathUtils
import com.rentania.mpuzzle.android.game.data.Vector2
import com.rentania.utils.ModifierListenerAdapter
import org.andengine.entity.IEntity
import game.scene.R
import org.andengine.entity.modifier.AlphaModifier
import org.andengine.entity.modifier.DelayModifier
import org.andengine.entity.modifier.LoopEntityModifier
import org.andengine.entity.modifier.MoveModifier
import org.andengine.entity.modifier.ParallelEntityModifier
import org.andengine.entity.modifier.ScaleModifier
import org.andengine.entity.modifier.SequenceEntityModifier
import org.andengine.entity.sprite.Sprite
import org.andengine.util.modifier.IModifier

class TutorialHand(
    gameArea: PuzzleGameScene,
    private val textureAtlas: ResourceLoader,
    private val vectical: Boolean,
    targetPieceList: PieceTray,
    private val useProvider: Boolean,
    private val coordinateProvider: (Float, Float) -> FloatArray
) {
    private val handSprite: Sprite
    private val raySprite: Sprite
    /**
     * Assigned only when the tray has pieces. Every read comes after an isActive check, and
     * isActive starts true only when this was assigned.
     */
    private lateinit var selectedPiece: Piece
    private var offset: Float = 0.toFloat()
    /**
     * The animation listeners read this after every cycle; while it is false, startAnimation does
     * nothing.
     */
    var isActive: Boolean = false

    init {

        handSprite = createHand(gameArea, gameArea.getDimen(R.dimen.tutorial_hand_size))
        raySprite = createRay(gameArea)

        var position = Vector2()
        // check count of pieces in tray
        val pieces = targetPieceList.allPieces
        if (pieces.isNotEmpty()) {
            isActive = true
            val random = MathUtils.random(0, pieces.size - 1)
            val piece = pieces[random]
            selectedPiece = piece.maxScrollY()
            // The start point lies on the tray line beside the piece: the piece's x with the
            // tray's y when vectical, otherwise the tray's x with the piece's y.
            if (vectical) {
                position.x = piece.x
                position.y = targetPieceList.y
            } else {
                position.x = targetPieceList.x
                position.y = piece.y
            }
        }


        raySprite.setAlpha(0f)
        raySprite.setScale(0f)
        raySprite.setX(position.x)
        raySprite.setY(position.y)
        raySprite.setRotationCenter(0f, 0f)
        // With a provider, the ray is turned toward the target. angleBetween is unsigned and
        // measured from the vertical, and the vectical layout adds 180 before the shared -90
        // shift.
        if (useProvider && isActive) {
            val angle = angleBetween(raySprite.x, raySprite.y)
            raySprite.setRotation(if (vectical) angle + 180 - 90 else angle - 90)
        } else if (vectical) {
            raySprite.setX(raySprite.x + raySprite.getHeight())
            raySprite.setRotationCenter(0f, 0f)
            raySprite.setRotation(90f)
        }
        gameArea.attachChild(raySprite)

        handSprite.setAlpha(0f)
        handSprite.setX(position.x)
        handSprite.setY(position.y)
        gameArea.attachChild(handSprite)


        // Example: a horizontal layout in a play area 900 wide gives offset 300, so a hand
        // starting at x = 500 heads to x = 200.
        offset = if (vectical) {
            gameArea.getAreaHeight()
        } else {
            gameArea.getAreaWidth()
        }
        offset /= 3f
    }

    private fun createHand(scene: ConfigurableScene, size: Float): Sprite {
        val sprite = Sprite(
            0f,
            0f,
            size,
            size,
            textureAtlas.findResource("tutorial_hand"),
            scene.vertexBufferObjectManager
        )
        return sprite
    }

    private fun createRay(scene: ConfigurableScene): Sprite {
        val sprite = Sprite(
            0f,
            0f,
            244f,
            12f,
            textureAtlas.findResource("tutorial_ray"),
            scene.vertexBufferObjectManager
        )
        return sprite
    }

    /**
     * Restarts both loops from the sprites' current positions. onAnimationStartedAction runs at
     * the end of each hand cycle while isActive holds, not at the start.
     */
    fun startAnimation(onAnimationStartedAction: () -> Unit) {
        if (!isActive) {
            return
        }
        // Clearing first stops repeated calls from stacking a second loop on each sprite.
        hideSprites()
        animateHand(computeHandPoint(useProvider), onAnimationStartedAction)
        animateRay(computeRayPoint(useProvider))
    }

    /**
     * With a provider, the target is the mapped centre of the selected piece, and computeRayPoint
     * returns the same point. Otherwise the current position is reduced by offset, in y when
     * vectical and in x otherwise.
     */
    private fun computeHandPoint(useProvider: Boolean): PointF {
        return if (useProvider) {
            val coordinate = coordinateProvider(selectedPiece.centerX, selectedPiece.centerY)
            val result = PointF(coordinate[0], coordinate[1])
            result
        } else {
            val result = if (vectical) {
                PointF(handSprite.x, handSprite.y - offset)
            } else {
                PointF(handSprite.x - offset, handSprite.y)
            }
            result
        }
    }

    private fun computeRayPoint(useProvider: Boolean): PointF {
        val result = if (useProvider) {
            val coordinate = coordinateProvider(selectedPiece.centerX, selectedPiece.centerY)
            val result = PointF(coordinate[0], coordinate[1])
            result
        } else {
            val result = if (vectical) {
                PointF(raySprite.x, raySprite.y - offset)
            } else {
                PointF(raySprite.x - offset, raySprite.y)
            }
            result
        }
        return result
    }

    /**
     * Returns acos(|dy| / length) in degrees, the unsigned angle between the pivot-to-target
     * vector and its vertical part, so the result lies from 0 to 90. Example: dx = 3 and dy = 4
     * give 16 / (5 * 4) = 0.8, and acos 0.8 is about 36.87 degrees.
     */
    private fun angleBetween(pivotX: Float, pivotY: Float): Float {
        val coordinate = coordinateProvider(selectedPiece.centerX, selectedPiece.centerY)
        val v1: PointF = PointF((coordinate[0] - pivotX), (coordinate[1] - pivotY))
        val v2 = PointF(0f, coordinate[1] - pivotY)
        var angle =
            Math.acos(((v1.x * v2.x + v1.y * v2.y) / (Math.sqrt(Math.pow(v1.x.toDouble(), 2.0) + Math.pow(v1.y.toDouble(), 2.0)) * Math.sqrt(Math.pow(v2.x.toDouble(), 2.0) + Math.pow(v2.y.toDouble(), 2.0)))).toDouble()) * 180 / Math.PI
        return angle.toFloat()
    }

    /**
     * Each cycle lasts 1.8 s: a 0.8 s move, a 0.8 s fade from full to zero alpha, then 0.2 s of
     * rest. The loop replays the from/to values captured here.
     */
    private fun animateHand(target: PointF, onFinished: () -> Unit) {
        val moveDuration = 0.8f
        val moveAnimation =
            MoveModifier(moveDuration, handSprite.x, target.x, handSprite.y, target.y)
        // The hand arrives at alpha 0, set by the constructor or the previous fade. It stays
        // unseen while moving and turns fully opaque only on reaching the target.
        moveAnimation.addModifierListener(object : ModifierListenerAdapter<IEntity>() {

            override fun onModifierFinished(modifier: IModifier<IEntity>, item: IEntity) {
                handSprite.setAlpha(1f)
            }
        })
        val fadeDuration = 0.8f
        val fadeAnimation = AlphaModifier(fadeDuration, 1f, 0f)
        val delayDuration = 0.2f
        val delayAnimation = DelayModifier(delayDuration)
        val animations = SequenceEntityModifier(moveAnimation, fadeAnimation, delayAnimation)
        // Runs after every cycle. While active it reports the cycle to the caller; otherwise it
        // strips the modifiers and hides the hand, which is how clearing isActive ends the loop.
        animations.addModifierListener(object : ModifierListenerAdapter<IEntity>() {

            override fun onModifierFinished(modifier: IModifier<IEntity>, item: IEntity) {
                if (!isActive) {
                    handSprite.clearEntityModifiers()
                    handSprite.setVisible(false)
                } else {
                    onFinished()
                }
            }
        })
        val loop = LoopEntityModifier(animations)
        loop.addModifierListener(object : ModifierListenerAdapter<IEntity>() {

            override fun onModifierFinished(modifier: IModifier<IEntity>, item: IEntity) {
                if (isActive) {
                    onFinished()
                }
            }
        })
        handSprite.registerEntityModifier(loop)
    }

    private fun animateRay(target: PointF) {
        raySprite.setScaleX(0f)
        val animationDuration = 0.8f
        val moveAnimation =
            MoveModifier(animationDuration, raySprite.x, target.x, raySprite.y, target.y)
        // Scale starts from the current values. x is forced to 0 just above, and on the first run
        // y is still 0 from the constructor, so the ray grows from a point to full size as it
        // moves.
        val scaleAnimation = ScaleModifier(
            animationDuration,
            raySprite.scaleX,
            1f,
            raySprite.scaleY,
            1f
        )
        val parallel = ParallelEntityModifier(moveAnimation, scaleAnimation)
        parallel.addModifierListener(object : ModifierListenerAdapter<IEntity>() {

            override fun onModifierFinished(modifier: IModifier<IEntity>, item: IEntity) {
                raySprite.setAlpha(1f)
            }
        })
        val fadeDuration = 0.8f
        val fadeAnimation = AlphaModifier(fadeDuration, 1f, 0f)
        val delayDuration = 0.2f
        val delayAnimation = DelayModifier(delayDuration)
        val animations = SequenceEntityModifier(parallel, fadeAnimation, delayAnimation)
        // Unlike the hand, the ray reports nothing to the caller; it only stops and hides once
        // isActive is false.
        animations.addModifierListener(object : ModifierListenerAdapter<IEntity>() {

            override fun onModifierFinished(modifier: IModifier<IEntity>, item: IEntity) {
                if (!isActive) {
                    raySprite.clearEntityModifiers()
                    raySprite.setVisible(false)
                }
            }
        })
        val loop = LoopEntityModifier(animations)
        raySprite.registerEntityModifier(loop)
    }


    /**
     * Only removes running modifiers. Alpha, scale and position stay where the last cycle left
     * them, and the next moves start from there.
     */
    private fun hideSprites() {
        handSprite.clearEntityModifiers()
        raySprite.clearEntityModifiers()
    }

    companion object
}
