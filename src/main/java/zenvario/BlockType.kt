/*
 * Kinds of block the manager can publish; only under-age exists.
 */
package zenvario

enum class BlockType {
    NON_ADULT
}
