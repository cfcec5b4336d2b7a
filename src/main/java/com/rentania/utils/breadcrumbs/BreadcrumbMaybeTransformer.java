package com.rentania.utils.breadcrumbs;

import io.reactivex.exceptions.CompositeException;

import ym.a0_2;
import ym.w_2;
import ym.b0_2;

/**
 * Maybe version of the breadcrumb transformer; failures carry the assembly-site stack as a second
 * cause.
 */
public final class BreadcrumbMaybeTransformer<T> implements b0_2<T, T> {

	private static a0_2 throwComposite(BreadcrumbException breadcrumb,
							   Throwable throwable) throws Exception {

		throw new CompositeException(throwable, breadcrumb);
	}

	@Override
	public a0_2<T> a(w_2<T> upstream) {

		// Captured eagerly when the chain is composed, not when it fails.
		final BreadcrumbException breadcrumb = new BreadcrumbException();

		return upstream.w(throwable -> throwComposite(breadcrumb, throwable));
	}
}
