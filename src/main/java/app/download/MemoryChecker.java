/*
 * A one-method contract with no result, so any warning or follow-up is left to the implementation.
 */
package app.download;

/**
 * Checks the free storage before packs are downloaded and warns the user when it runs low.
 */
public interface MemoryChecker {

    void checkFreeSpace();
}
