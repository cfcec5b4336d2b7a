/*
 * Open subclass of Comparables that adds no members.
 */
package comparison

open class ComparablesBase : Comparables() {

}
