/*
 * Runs RestActionExecutor end to end against a MockWebServer, getting it from a Spring context
 * built from App. Each test queues canned replies, calls execute, then checks the recorded request
 * and the returned data. Together they cover path, query, header and body building, the bodyless
 * GET, an empty reply and which HTTP client is chosen.
 */
package io.github.galribex.mingle.svc.action.rest;

import static org.assertj.core.api.Assertions.assertThat;

import io.github.galribex.mingle.svc.action.rest.annotation.DataProperty;
import io.github.galribex.mingle.svc.action.rest.annotation.ExcludeRequestBody;
import io.github.galribex.mingle.svc.action.rest.annotation.PathVariable;
import io.github.galribex.mingle.svc.action.rest.annotation.QueryParam;
import io.github.galribex.mingle.svc.action.rest.annotation.RestAction;
import io.github.galribex.mingle.svc.action.rest.handler.RestClientHandler;
import io.github.galribex.mingle.utils.enums.HttpMethod;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.annotation.Configuration;

class RestActionExecutorTest {
    /**
     * One server per test instance, closed after each test by stopServer.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Each run call starts a fresh context from App, from which the executor bean is taken.
     */
    private final ApplicationContextRunner app = new ApplicationContextRunner().withUserConfiguration(App.class);

    @Configuration
    @EnableAutoConfiguration
    static class App {
    }

    /**
     * PUT with a custom media type, so the request carries a JSON body with that Content-Type.
     */
    @RestAction(value = "updateItem", desc = "Update an item", method = HttpMethod.PUT,
            mediaType = "application/vnd.item+json")
    static class UpdateItem {
    }

    /**
     * GET with the default media type, so no body is sent.
     */
    @RestAction(desc = "Find items", method = HttpMethod.GET)
    static class FindItems {
    }

    /**
     * Two path variables (one named by its field, one named explicitly), one query parameter and
     * one body property; the first test expects only name in the body, as item_name.
     */
    public static class ItemReq extends RestActionReqData {
        @PathVariable
        @ExcludeRequestBody
        public String shop;
        @PathVariable("id")
        @ExcludeRequestBody
        public Integer itemId;
        @QueryParam("v")
        @ExcludeRequestBody
        public String version;
        @DataProperty("item_name")
        public String name;
    }

    /**
     * ret_code in the reply maps to code through DataProperty, while desc keeps its own name.
     */
    public static class ItemRes extends RestActionResModel {
        @DataProperty("ret_code")
        public String code;
        public String desc;

        @Override
        public String getCode() {
            return code;
        }

        @Override
        public String getDesc() {
            return desc;
        }
    }

    @AfterEach
    void stopServer() throws Exception {
        server.close();
    }

    @Test
    void sendsActionRequestAndFillsResponse() {
        // Expected trace: {shop} becomes s1, {id} becomes 7 and version adds v=2, giving
        // /shops/s1/items/7?v=2.
        server.enqueue(new MockResponse().setResponseCode(201).setHeader("X-Trace", "t1")
                .setBody("{\"ret_code\":\"0\",\"desc\":\"successful\"}"));
        final ItemReq req = new ItemReq();
        req.shop = "s1";
        req.itemId = 7;
        req.version = "2";
        req.name = "box";
        req.setHeaderValueMap(Map.of("X-Token", "abc"));
        app.run(context -> {
            final RestActionResData<ItemRes> res = context.getBean(RestActionExecutor.class)
                    .execute(UpdateItem.class, server.url("/") + "shops/{shop}/items/{id}", req, ItemRes.class);

            // execute is synchronous, so the request is already recorded when takeRequest runs.
            final RecordedRequest sent = server.takeRequest();
            assertThat(sent.getMethod()).isEqualTo("PUT");
            assertThat(sent.getPath()).isEqualTo("/shops/s1/items/7?v=2");
            assertThat(sent.getHeader("X-Token")).isEqualTo("abc");
            assertThat(sent.getHeader("Content-Type")).isEqualTo("application/vnd.item+json");
            assertThat(sent.getBody().readUtf8()).isEqualTo("{\"item_name\":\"box\"}");
            assertThat(res.getUri()).isEqualTo(server.url("/shops/s1/items/7?v=2").toString());
            assertThat(res.getHttpCode()).isEqualTo(201);
            // OkHttp lowercases header names in toMultimap, hence x-trace rather than X-Trace.
            assertThat(res.getResponseHeaderValue()).containsEntry("x-trace", List.of("t1"));
            // Passes only if the model constants equal the body's "0" and "successful".
            assertThat(res.getResModel().getCode()).isEqualTo(RestActionResModel.actionSuccessCode);
            assertThat(res.getResModel().getDesc()).isEqualTo(RestActionResModel.actionSuccessMsg);
        });
    }

    @Test
    void getSendsNoBodyAndEmptyResponseLeavesModelNull() {
        // A 204 with no body drives the empty-body branch.
        server.enqueue(new MockResponse().setResponseCode(204));
        final ItemReq req = new ItemReq();
        req.shop = "s1";
        req.itemId = 7;
        app.run(context -> {
            final RestActionResData<ItemRes> res = context.getBean(RestActionExecutor.class)
                    .execute(FindItems.class, server.url("/") + "shops/{shop}/items/{id}", req, ItemRes.class);

            final RecordedRequest sent = server.takeRequest();
            assertThat(sent.getMethod()).isEqualTo("GET");
            // version and name are null, so there is no query string and nothing would go into a
            // body.
            assertThat(sent.getPath()).isEqualTo("/shops/s1/items/7");
            assertThat(sent.getBodySize()).isZero();
            assertThat(res.getHttpCode()).isEqualTo(204);
            assertThat(res.getResModel()).isNull();
        });
    }

    @Test
    void usesHandlerClientUnlessRequestHasBuilder() {
        // Two empty 200 replies, one for each execute call.
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        // Each client tags its requests with X-Client, so the server can tell which client sent
        // each call.
        final RestClientHandler handler = () -> clientMarkedAs("handler").build();
        final ItemReq req = new ItemReq();
        app.withBean(RestClientHandler.class, () -> handler).run(context -> {
            final RestActionExecutor executor = context.getBean(RestActionExecutor.class);
            final String url = server.url("/items").toString();

            executor.execute(FindItems.class, url, req, ItemRes.class);
            assertThat(server.takeRequest().getHeader("X-Client")).isEqualTo("handler");

            // A builder on the request data outranks the handler bean, so the second call uses it.
            req.setOkHttpClientBuilder(clientMarkedAs("request"));
            executor.execute(FindItems.class, url, req, ItemRes.class);
            assertThat(server.takeRequest().getHeader("X-Client")).isEqualTo("request");
        });
    }

    /**
     * The interceptor stamps every outgoing request with X-Client set to the given label.
     */
    private static OkHttpClient.Builder clientMarkedAs(final String client) {
        return new OkHttpClient.Builder().addInterceptor(chain ->
                chain.proceed(chain.request().newBuilder().header("X-Client", client).build()));
    }
}
