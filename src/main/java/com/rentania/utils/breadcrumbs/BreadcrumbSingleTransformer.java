package com.rentania.utils.breadcrumbs;

import io.reactivex.exceptions.CompositeException;

import ym.p_2;
import ym.s_2;
import ym.t_2;

/**
 * Single version of the breadcrumb transformer: errors are rethrown wrapped with the assembly-time
 * stack.
 */
public final class BreadcrumbSingleTransformer<T> implements t_2<T, T> {

    private static s_2 throwComposite(BreadcrumbException breadcrumb,
                                       Throwable e) throws Exception {

        throw new CompositeException(e, breadcrumb);
    }

    @Override
    public s_2<T> a(p_2<T> upstream) {

        // Built once per composed chain so the breadcrumb records where the chain was assembled.
        final BreadcrumbException breadcrumb = new BreadcrumbException();

        return upstream.M(e -> throwComposite(breadcrumb, e));
    }
}
