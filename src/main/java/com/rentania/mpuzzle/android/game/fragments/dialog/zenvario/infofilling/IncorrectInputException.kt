/*
 * Signals a rejected field in submitInfo, which catches it there to show an error.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling

class IncorrectInputException : Exception("Incorrect input")
