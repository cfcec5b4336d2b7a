package com.rentania.utils.breadcrumbs;

import io.reactivex.exceptions.CompositeException;

import ym.j_2;
import ym.n_2;
import ym.o_2;

/**
 * Attaches the stack of the place where the transformer was built to any upstream error, so async
 * failures show their origin.
 */
public final class BreadcrumbFlowableTransformer<T> implements o_2<T, T> {

	private static n_2 throwComposite(BreadcrumbException breadcrumb,
									  Throwable e) throws Exception {

		throw new CompositeException(e, breadcrumb);
	}

	@Override
	public n_2<T> a(j_2<T> upstream) {

		// Created at assembly time on purpose; creating it inside the error handler would capture
		// the wrong stack.
		final BreadcrumbException breadcrumb = new BreadcrumbException();

		return upstream.o(e -> throwComposite(breadcrumb, e));
	}
}
