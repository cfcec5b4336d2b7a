/*
 * Wraps a Maybe so that any upstream error is rethrown as a CompositeException holding the
 * original error and a BreadcrumbException. The breadcrumb is created when the transformer is
 * applied at stream assembly, not when the error happens, so the failure seen downstream also
 * carries where the stream was composed.
 */
package com.rentania.utils.breadcrumbs;

import io.reactivex.exceptions.CompositeException;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;

public final class BreadcrumbFlowableTransformer<T> implements MaybeTransformer<T, T> {

	private static MaybeSource throwComposite(BreadcrumbException breadcrumb,
									  Throwable e) throws Exception {

		throw new CompositeException(e, breadcrumb);
	}

	@Override
	public MaybeSource<T> apply(Maybe<T> upstream) {

		final BreadcrumbException breadcrumb = new BreadcrumbException();

		return upstream.onErrorResumeNext((Throwable e) -> throwComposite(breadcrumb, e));
	}
}
