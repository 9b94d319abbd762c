package app.reflect

import kotlin.reflect.KClass

/**
 * If this class represents a primitive type, returns the [Class] instance representing
 * the corresponding wrapper type, for example `java.lang.Integer` for `kotlin.Int::class.javaObjectType`;
 * otherwise, returns the same value as [java].
 */
public inline val <@Suppress("UPPER_BOUND_VIOLATED_IN_PLATFORM_SUBSTITUTION") T : Any> KClass<T>.javaObjectType: Class<T>
    /**
     * The cast is unchecked because each wrapper class is typed by itself, not by T.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getJavaObjectType") get() {
        val result = java
        // Primitive classes are matched by their JVM names, such as "int". A primitive whose name
        // is not listed falls back to the class itself.
        return if (!result.isPrimitive) result else when (result.name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> java.lang.Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> java.lang.Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> java.lang.Void::class.java
            else -> result
        } as Class<T>
    }
