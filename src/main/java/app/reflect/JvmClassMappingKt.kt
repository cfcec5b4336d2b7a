/*
 * Extension properties for moving between Kotlin and Java class objects: javaObjectType swaps a
 * primitive class for its wrapper by the primitive's name, and kotlinClass wraps a Java class as a
 * KClass.
 */
package app.reflect

import kotlin.reflect.KClass

/**
 * Java class of this type, with primitive types mapped to their wrapper classes.
 */
val <T : Any> KClass<T>.javaObjectType: Class<T>
	get() {
        var clazz: Class<*> = this.java
        if (clazz.isPrimitive)
        {
            // For example, Int::class.java is the primitive int, so this yields java.lang.Integer.
            clazz = when (clazz.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> clazz
            }
        }
        @Suppress("UNCHECKED_CAST")
        return clazz as Class<T>
    }

val <T : Any> Class<T>.kotlinClass: KClass<T>
	get() = this.kotlin
