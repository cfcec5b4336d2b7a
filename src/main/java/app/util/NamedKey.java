package app.util;

/**
 * The name passed in is dropped, so keys built with the same name are still distinct objects.
 */
public class NamedKey { public NamedKey(String n) {} /* the name is not stored */ }
