/*
 * Groups the LocalizedText values for a tutorial's title, task, greetings and purchase.
 */
package app.tutorialtext

import app.files.LocalizedText

class TutorialTexts(
        val title: LocalizedText,
        val task: LocalizedText,
        completed: LocalizedText,
        val goodbye: LocalizedText,
        val hello: LocalizedText,
        val purchase: LocalizedText
)
