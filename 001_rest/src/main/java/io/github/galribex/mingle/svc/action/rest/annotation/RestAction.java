package io.github.galribex.mingle.svc.action.rest.annotation;

import io.github.galribex.mingle.svc.action.annotation.Action;
import io.github.galribex.mingle.utils.enums.HttpMethod;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;

/**
 * It is used to decorate the action class
 * in order to parse the description and method of the REST action.
 */
@Action(desc = "")
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RestAction {
    /**
     * The name of the action.
     * @return the name of the action.
     */
    @AliasFor(annotation = Action.class)
    String value() default "";

    /**
     * The description of the action.
     * @return the description of the action.
     */
    @AliasFor(annotation = Action.class)
    String desc();

    /**
     * The http request method.
     * @return the http request method.
     */
    HttpMethod method() default HttpMethod.POST;

    /**
     * The media type of the http request body,
     * default value "application/json".
     * @return the media type.
     */
    String mediaType() default "application/json";
}
