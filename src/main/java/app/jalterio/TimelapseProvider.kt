/*
 * Supplies a timelapse as a File delivered through an RxJava Observable.
 */
package app.jalterio

import io.reactivex.Observable
import java.io.File

interface TimelapseProvider{
    fun getTimelapse(): Observable<File>
}
