/*
 * Wraps a Single in the same way: a BreadcrumbException is created at assembly time, and on any
 * upstream error the resume function throws a CompositeException of the error and that breadcrumb,
 * so the assembly site travels downstream with the failure.
 */
package com.rentania.utils.breadcrumbs;

import io.reactivex.exceptions.CompositeException;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

public final class BreadcrumbMaybeTransformer<T> implements SingleTransformer<T, T> {

	private static SingleSource throwComposite(BreadcrumbException breadcrumb,
							   Throwable throwable) throws Exception {

		throw new CompositeException(throwable, breadcrumb);
	}

	@Override
	public SingleSource<T> apply(Single<T> upstream) {

		final BreadcrumbException breadcrumb = new BreadcrumbException();

		return upstream.onErrorResumeNext(throwable -> throwComposite(breadcrumb, throwable));
	}
}
