/*
 * Open subclass of ComparablesBase that adds no members.
 */
package comparison

open class ComparablesExtended : ComparablesBase() {

}
