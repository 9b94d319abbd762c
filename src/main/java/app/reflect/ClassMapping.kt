package app.reflect

import kotlin.reflect.KClass
import java.lang.Boolean as JBoolean
import java.lang.Character as JCharacter
import java.lang.Byte as JByte
import java.lang.Short as JShort
import java.lang.Integer as JInteger
import java.lang.Float as JFloat
import java.lang.Long as JLong
import java.lang.Double as JDouble
import java.lang.Void as JVoid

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
            "boolean" -> JBoolean::class.java
            "char" -> JCharacter::class.java
            "byte" -> JByte::class.java
            "short" -> JShort::class.java
            "int" -> JInteger::class.java
            "float" -> JFloat::class.java
            "long" -> JLong::class.java
            "double" -> JDouble::class.java
            "void" -> JVoid::class.java
            else -> result
        } as Class<T>
    }
