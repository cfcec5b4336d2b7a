package app.config.model;

/**
 * Holds one server-sent variant name under the JSON key "variant".
 */
public class ConfigVariant {
    @qk.c("variant")
    public String variant;
}
