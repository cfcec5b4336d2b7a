/*
 * Gathers piece indices in capture order and turns them into a frame sequence, then into an MP4
 * timelapse. Indices come in through setCaptures or setPieces. createTimelapse checks the config,
 * the API level and the capture count, and then makes a fresh PieceCaptureTracker. buildSequence
 * then calls capture on that tracker with a list of added pieces that grows after each step. The
 * renderer encodes the resulting snapshots to a cache file with a fixed name.
 */
package com.rentania.utils.timelaps

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import app.board.PuzzlePiece
import app.jalterio.BackgroundInfo
import app.jalterio.ImageSource
import app.jalterio.PieceCaptureTracker
import app.jalterio.PieceShapeMapper
import app.jalterio.isApi18OrLater
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository
import difficulty.Difficulty
import java.io.File

class TimelapseGenerator(
        private var context: Context,
        private val gameConfigsManager: GameConfigsRepository
) : TimelapseService {

    /**
     * Insertion-ordered and free of duplicates, so capture order is kept and a repeated index
     * counts only once.
     */
    private val captures = mutableSetOf<Int>()
    private var sequenceBuilder = PieceCaptureTracker()

    val captureSet: Set<Int>
        get() = captures

    companion object TimelapseGeneratorDefaults {
        private const val MIN_RECORDS = 5
        private const val VIDEO_WIDTH = 1280
        private const val VIDEO_HEIGHT = 920
        private const val WINDOW_SIZE = 20
        private const val REPEAT_COUNT = 3
    }

    override fun setCaptures(captures: List<Int>) {
        this.captures.addAll(captures)
    }

    override fun getCaptures(): List<Int> {
        return this.captures.toList()
    }

    override fun setPieces(pieces: List<PuzzlePiece>) {
        pieces.forEach { captures.add(it.maxScrollY().index) }
    }

    private fun buildSequence(level: Difficulty, pieceShapes: List<PuzzlePiece>)
    {
        // Pieces are keyed by the same index used in captures, so every captured index needs a
        // piece here or the !! lookups throw.
        val piecesMap = linkedMapOf<Int, PuzzlePiece>()

        pieceShapes.forEach {
            piecesMap[it.maxScrollY().index] = it
        }

        val addedPieces = mutableListOf<PuzzlePiece>()
        // The first capture is taken with the list still empty.
        sequenceBuilder.capture(addedPieces)

        if (level == Difficulty.DIFF_41x29)
        {
            // Pieces away from the start and end are added three per frame
            var i = 0
            while (i < captures.size) {
                // The first WINDOW_SIZE captures and the last ones are added one per step, and the
                // rest three per step. For example, with 100 captures, i = 0..19 add one each, i =
                // 20, 23, … 80 add three each, and from i = 83, which is above 80, one each again.
                val sliceSize = if (i < WINDOW_SIZE || i > captures.size - WINDOW_SIZE) 1 else 3
                for (j in i until i + sliceSize)
                {
                    val captureIndex = captures.elementAt(j)
                    val piece = piecesMap[captureIndex]!!
                    addedPieces.add(piece)
                }
                i += sliceSize
                sequenceBuilder.capture(addedPieces)
            }
        }
        else
        {
            for (captureIndex in captures)
            {
                val piece = piecesMap[captureIndex]!!
                addedPieces.add(piece)
                sequenceBuilder.capture(addedPieces)
            }
        }
        // Adds REPEAT_COUNT × duration extra captures of the finished puzzle, for example 3 × 20 =
        // 60 for BEGINNER. Duration is also passed as the frame rate, so the finished image is
        // held for REPEAT_COUNT seconds.
        for (repeat in 0 until REPEAT_COUNT) {
            for (duration in 0 until getDurationPerLevel(level).toInt())
            {
                sequenceBuilder.capture(addedPieces)
            }
        }
    }

    private fun getDurationPerLevel(level: Difficulty) : Float = when (level)
    {
        Difficulty.BEGINNER,
        Difficulty.ADVANCED -> 20f
        Difficulty.PROFESSIONAL,
        Difficulty.MASTER,
        Difficulty.GRANDMASTER,
        Difficulty.DIFF_41x29 -> 30f
    }

    /**
     * Calls on one instance are serialized, because each run replaces the shared sequenceBuilder.
     */
    @Synchronized
    @SuppressLint("NewApi")
    @Throws(TimelapseNotSupportedException::class, TimelapseNotEnoughRecordsException::class, TimelapseNotEnabledException::class)
    override fun createTimelapse(level: Difficulty, rows: Int, columns: Int, sceneWidth: Int, sceneHeight: Int, pieceShapes: List<PuzzlePiece>, background: Uri): File {
        if (!gameConfigsManager.isTimelapseEnabled) throw TimelapseNotEnabledException()
        if (!isApi18OrLater()) throw TimelapseNotSupportedException()
        // Needs exactly one capture per piece, and both fewer and more captures fail as not enough
        // records.
        if (captures.size != level.pieceCount) throw TimelapseNotEnoughRecordsException()

        sequenceBuilder = PieceCaptureTracker()
        buildSequence(level, pieceShapes)

        if (sequenceBuilder.getSnapshots().size < MIN_RECORDS) throw TimelapseNotEnoughRecordsException()

        val shapes = PieceShapeMapper.mapPieceShapes(pieceShapes)
        // The Uri path is used as an asset path read through the context's asset manager.
        val imageSource = ImageSource.AssetImageSource(background.path!!, context.assets)
        val file = File(context.externalCacheDir, "magic_puzzles.mp4")
        val scene = BackgroundInfo(sceneWidth, sceneHeight, imageSource)
        val renderer = TimelapseRenderer(scene, shapes, rows, columns, VIDEO_WIDTH, VIDEO_HEIGHT)
        renderer.encode(context, sequenceBuilder, file, getDurationPerLevel(level))

        return file
    }
}
