/*
 * Gson model that wraps the single string read from the variant JSON key.
 */
package app.config.model;

public class ConfigVariant {
    @com.google.gson.annotations.SerializedName("variant")
    public String variant;
}
