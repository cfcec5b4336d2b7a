/*
 * Single-method callback that receives one value and returns nothing.
 */
package com.rentania.utils;

public interface Consumer<T> {
    void accept(T value);
}
