/*
 * Empty placeholder class that has no fields or methods of its own.
 */
package app.net.requests;

public class ProgressHolder {
}
