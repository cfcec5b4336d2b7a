/*
 * Package origins; only INTERNAL makes ContentPackage read descriptions from assets.
 */
package app.config2;

public enum PackageSource {
    INTERNAL,
    USER,
    EXTERNAL,
    COMMUNITY,
    SECRET_PUZZLES,
    TUTORIAL;
}
