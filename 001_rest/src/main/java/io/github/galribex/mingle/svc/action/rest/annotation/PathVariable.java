package io.github.galribex.mingle.svc.action.rest.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * It is used to decorate fields as variables in URI paths.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PathVariable {
    /**
     * The name of variable in uri.
     * @return the name of variable in uri.
     */
    String value() default "";
}
