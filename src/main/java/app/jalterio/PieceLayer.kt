/*
 * Pairs a piece id with its image texture and its mask.
 */
package app.jalterio

class PieceLayer(val id: Long, val image: PieceTexture, val mask: PieceTexture)
