/*
 * Runtime-visible annotation for method parameters that names a key and carries an encoded flag,
 * false by default.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ParamKey {
    String value();

    boolean encoded() default false;
}
