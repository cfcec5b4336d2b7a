/*
 * Holds two values of independent types, set once in the constructor and exposed only through
 * getters. No equals or hashCode is defined, so pairs compare by identity.
 */
package com.rentania.utils;

public class Pair<F, S> {
    private F first;
    private S second;
    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
    public F getFirst() {
        return first;
    }
    public S getSecond() {
        return second;
    }
}
