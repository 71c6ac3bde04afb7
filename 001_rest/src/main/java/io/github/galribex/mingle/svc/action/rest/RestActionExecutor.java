/*
 * Turns a REST action class and its request data into one synchronous OkHttp call and wraps the
 * reply in RestActionResData. execute reads the method and media type from the action's RestAction
 * annotation and fills path placeholders and query parameters from annotated request fields by
 * reflection. It then writes reqData as the body, picks a client and reads the reply. One shared
 * ObjectMapper both writes the request body and reads the response model, so DataProperty names
 * apply in both directions.
 */
package io.github.galribex.mingle.svc.action.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

import io.github.galribex.mingle.svc.action.ActionResModel;
import io.github.galribex.mingle.svc.action.rest.annotation.DataProperty;
import io.github.galribex.mingle.svc.action.rest.annotation.PathVariable;
import io.github.galribex.mingle.svc.action.rest.annotation.QueryParam;
import io.github.galribex.mingle.svc.action.rest.annotation.RestAction;
import io.github.galribex.mingle.svc.action.rest.handler.RestClientHandler;
import io.github.galribex.mingle.svc.action.rest.json.view.Views;
import io.github.galribex.mingle.utils.enums.HttpMethod;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

/**
 * Carries out a REST action: sends the request that the action and its request data describe, and
 * fills the response data.
 */
@Component
public class RestActionExecutor {
    /**
     * Names properties by their {@link DataProperty} and leaves out those of {@link RestActionReqData}.
     */
    private final ObjectMapper objectMapper = new ObjectMapper().setAnnotationIntrospector(
            new JacksonAnnotationIntrospector() {
                // When a member carries DataProperty, its value becomes the JSON key, so a field
                // name annotated DataProperty("item_name") is written as item_name.
                @Override
                public PropertyName findNameForSerialization(final Annotated a) {
                    final DataProperty dataProperty = _findAnnotation(a, DataProperty.class);
                    return dataProperty != null ? PropertyName.construct(dataProperty.value())
                            : super.findNameForSerialization(a);
                }

                // Same rule when reading: a response key ret_code fills the field annotated
                // DataProperty("ret_code").
                @Override
                public PropertyName findNameForDeserialization(final Annotated a) {
                    final DataProperty dataProperty = _findAnnotation(a, DataProperty.class);
                    return dataProperty != null ? PropertyName.construct(dataProperty.value())
                            : super.findNameForDeserialization(a);
                }

                // Members declared on RestActionReqData itself, such as its header map and client
                // builder, stay out of the JSON in both directions; fields of subclasses are
                // unaffected.
                @Override
                public boolean hasIgnoreMarker(final AnnotatedMember m) {
                    return m.getDeclaringClass() == RestActionReqData.class || super.hasIgnoreMarker(m);
                }
            });
    private final OkHttpClient defaultClient = new OkHttpClient();
    /**
     * Looked up on each call through the provider, so the executor can be created when no handler
     * bean exists.
     */
    private final ObjectProvider<RestClientHandler> restClientHandler;

    /**
     * Create the executor.
     * @param restClientHandler the application's client handler, if it has one.
     */
    public RestActionExecutor(final ObjectProvider<RestClientHandler> restClientHandler) {
        this.restClientHandler = restClientHandler;
    }

    /**
     * Send the request of a REST action and read its response.
     * @param actionClass the action class, decorated with {@link RestAction}.
     * @param url the url, with {name} placeholders for path variables.
     * @param reqData the request data.
     * @param resClass the class of the response body model.
     * @param <Res> the type of the response body model.
     * @return the response data.
     * @throws IOException if the request fails or a body cannot be written or read.
     */
    public <Res extends ActionResModel> RestActionResData<Res> execute(final Class<?> actionClass,
            final String url, final RestActionReqData reqData, final Class<Res> resClass) throws IOException {
        // actionClass must carry RestAction, directly or as a meta-annotation, because its method
        // and mediaType are read below.
        final RestAction restAction =
                AnnotatedElementUtils.findMergedAnnotation(actionClass, RestAction.class);
        final List<Field> fields = new ArrayList<>();
        // Collects the fields of the request class and its superclasses; both loops below use this
        // list, so query parameters are added in this order.
        ReflectionUtils.doWithFields(reqData.getClass(), fields::add);
        String path = url;
        for (final Field field : fields) {
            final PathVariable pathVariable = field.getAnnotation(PathVariable.class);
            if (pathVariable != null) {
                // An empty annotation value falls back to the field name: shop fills {shop}, while
                // PathVariable("id") on itemId fills {id}; replace substitutes every occurrence.
                final String name = pathVariable.value().isEmpty() ? field.getName() : pathVariable.value();
                path = path.replace("{" + name + "}", String.valueOf(fieldValue(field, reqData)));
            }
        }
        // Placeholders are filled before parsing; HttpUrl.get throws IllegalArgumentException if
        // the text is not a valid http or https URL.
        final HttpUrl.Builder urlBuilder = HttpUrl.get(path).newBuilder();
        for (final Field field : fields) {
            final QueryParam queryParam = field.getAnnotation(QueryParam.class);
            // Only QueryParam fields are read, and a null value adds nothing, so version "2" under
            // QueryParam("v") yields ?v=2.
            final Object value = queryParam != null ? fieldValue(field, reqData) : null;
            if (value != null) {
                urlBuilder.addQueryParameter(queryParam.value(), value.toString());
            }
        }

        final HttpMethod method = restAction.method();
        // OkHttp rejects a body on GET and HEAD, so those get null; other methods send reqData as
        // JSON through the Views view, typed with the action's mediaType.
        final RequestBody body = method == HttpMethod.GET || method == HttpMethod.HEAD ? null
                : RequestBody.create(objectMapper.writerWithView(Views.class).writeValueAsBytes(reqData),
                        MediaType.get(restAction.mediaType()));
        final Request.Builder requestBuilder =
                new Request.Builder().url(urlBuilder.build()).method(method.name(), body);
        // header replaces any earlier value of the same name; a null map adds no headers.
        if (reqData.getHeaderValueMap() != null) {
            reqData.getHeaderValueMap().forEach(requestBuilder::header);
        }
        final Request request = requestBuilder.build();

        final RestClientHandler handler = restClientHandler.getIfAvailable();
        // Precedence: a builder on the request data, which builds a new client on every call, then
        // the handler's client, then defaultClient.
        final OkHttpClient client = reqData.getOkHttpClientBuilder() != null
                ? reqData.getOkHttpClientBuilder().build()
                : handler != null ? handler.getClient() : defaultClient;
        // try-with-resources closes the response and its body once the data is copied out.
        try (Response response = client.newCall(request).execute()) {
            final RestActionResData<Res> resData = new RestActionResData<>();
            resData.setUri(request.url().toString());
            // The status is recorded but not checked, so a non-2xx reply is still returned and its
            // body parsed.
            resData.setHttpCode(response.code());
            resData.setResponseHeaderValue(response.headers().toMultimap());
            final byte[] resBody = response.body().bytes();
            // An empty body, such as a 204 reply, leaves resModel null instead of being passed to
            // readValue.
            if (resBody.length > 0) {
                resData.setResModel(objectMapper.readValue(resBody, resClass));
            }
            return resData;
        }
    }

    /**
     * Makes the field accessible first so non-public fields can be read too.
     */
    private static Object fieldValue(final Field field, final Object target) {
        ReflectionUtils.makeAccessible(field);
        return ReflectionUtils.getField(field, target);
    }
}
