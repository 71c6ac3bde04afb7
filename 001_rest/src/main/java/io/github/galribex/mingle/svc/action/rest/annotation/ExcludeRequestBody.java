package io.github.galribex.mingle.svc.action.rest.annotation;

import com.fasterxml.jackson.annotation.JacksonAnnotationsInside;
import com.fasterxml.jackson.annotation.JsonView;

import io.github.galribex.mingle.svc.action.rest.json.view.Views;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to decorate fields in request bodies to exclude them.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@JacksonAnnotationsInside
@JsonView(value = Views.ExcludeRequestBody.class)
public @interface ExcludeRequestBody {
}
