/*
 * Declares an empty generic marker interface with type parameter T.
 */
package common

interface Tagged<T>
