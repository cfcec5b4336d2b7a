/*
 * Deletes a content package as a Completable and exposes a subject that carries ActionMode values
 * about deletion.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import app.config2.ContentPackage
import com.rentania.mpuzzle.android.widget.ActionMode
import io.reactivex.subjects.PublishSubject
import io.reactivex.Completable

interface PackageDeleter {
    val deletionSubject: PublishSubject<ActionMode>
    fun deletePackage(packageInfo: ContentPackage): Completable
}
