package io.github.galribex.mingle.svc.action.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * It is used to decorate the action class with its name and description.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Action {
    /**
     * The name of the action.
     * @return the name of the action.
     */
    String value() default "";

    /**
     * The description of the action.
     * @return the description of the action.
     */
    String desc();
}
