package data.descriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents field in object.
 */
public final class FieldDescriptor {
    private final String name;
    /**
     * Keyed by annotation type, so a field holds at most one annotation per type. This class never
     * modifies the map after construction.
     */
    private final Map<Class<?>, Object> properties;

    /**
     * @param name name of the field
     * @return builder instance
     */
    @NonNull
    public static FieldDescriptorBuilder builder(@NonNull String name) {
        return new FieldDescriptorBuilder(name);
    }

    /**
     * Simple construction of field descriptor without properties
     *
     * @param name name of the field
     * @return field descriptor instance
     */
    @NonNull
    public static FieldDescriptor of(@NonNull String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    /**
     * @return name of the field
     */
    @NonNull
    public String getName() {
        return name;
    }

    /**
     * Returns property of fields designated with the passed {@code annotationType}.
     *
     * @param annotationType type of annotation that holds the property.
     * @param <T>            annotation type
     * @return annotation type if present for this field, {@code null} otherwise
     */
    @Nullable
    public <T extends Annotation> T getAnnotation(@NonNull Class<T> annotationType) {
        // The unchecked cast holds because addProperty stores each value under its own
        // annotationType().
        return (T) properties.get(annotationType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof FieldDescriptor)) {
            return false;
        }

        FieldDescriptor that = (FieldDescriptor) o;

        // Annotation equality compares member values, so two descriptors built from equal
        // annotations are equal.
        return name.equals(that.name)
                && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, keeping hashCode consistent with it.
        return name.hashCode() * 31 + properties.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // Only the values are printed, because each key is just the type of its own value.
        return "FieldDescriptor{"
                + "name=" + name
                + ", properties=" + properties.values() + "}";
    }

    private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * A builder class for FieldDescriptor
     */
    public final static class FieldDescriptorBuilder {
        private final String name;
        private Map<Class<?>, Object> properties = null;

        FieldDescriptorBuilder(String name) {
            this.name = name;
        }

        /**
         * Create a FieldDescriptor with the name and properties.
         *
         * @return the FieldDescriptor
         */
        @NonNull
        public FieldDescriptor build() {
            // The builder map is copied, so calling addProperty again on this builder does not
            // change descriptors already built.
            return new FieldDescriptor(name, properties == null
                    ? Collections.emptyMap() :
                    Collections.unmodifiableMap(new HashMap<>(properties)));
        }

        /**
         * @param value a non-nullable property value
         * @param <T>   the Java type of the property
         * @return the same Builder instance
         */
        @NonNull
        public <T extends Annotation> FieldDescriptorBuilder addProperty(
                @NonNull T value
        ) {
            // The map is created only on the first property. A builder without properties yields
            // the shared empty map.
            if (properties == null) {
                properties = new HashMap<>();
            }
            // A second annotation of the same type replaces the first.
            properties.put(value.annotationType(), value);
            return this;
        }
    }
}
