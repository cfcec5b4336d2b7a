/*
 * Wraps an Observable: a BreadcrumbException is made once when the transformer is applied, and any
 * upstream error is replaced by a thrown CompositeException holding that error plus the
 * breadcrumb. Downstream subscribers therefore see both the original cause and where the chain was
 * composed.
 */
package com.rentania.utils.breadcrumbs;

import io.reactivex.exceptions.CompositeException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class BreadcrumbSingleTransformer<T> implements ObservableTransformer<T, T> {

    private static ObservableSource throwComposite(BreadcrumbException breadcrumb,
                                       Throwable e) throws Exception {

        throw new CompositeException(e, breadcrumb);
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {

        final BreadcrumbException breadcrumb = new BreadcrumbException();

        return upstream.onErrorResumeNext((Throwable e) -> throwComposite(breadcrumb, e));
    }
}
