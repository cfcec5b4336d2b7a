/*
 * Contract for deciding whether an identity number string is valid.
 */
package zenvario

interface IdCardValidator {
    fun isValid(id: String): Boolean
}
