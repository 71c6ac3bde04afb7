package io.github.galribex.mingle.utils.enums;

/**
 * Constant names match HTTP method tokens, so name() gives the request string and case-sensitive
 * valueOf() parses it, throwing IllegalArgumentException for any other name.
 */
public enum HttpMethod {
    /**
     * HTTP GET 方法
     * 用于请求获取资源
     * 常用于查询或获取数据
     */
    GET,
    
    /**
     * HTTP HEAD 方法
     * 类似于 GET 方法，但只返回响应头信息，不包含响应体
     * 用于获取资源的元信息
     */
    HEAD,
    
    /**
     * HTTP POST 方法
     * 用于向服务器提交数据以创建新资源
     * 常用于表单提交或创建操作
     */
    POST,
    
    /**
     * HTTP PUT 方法
     * 用于更新指定资源的所有信息
     * 如果资源不存在，则创建新资源
     */
    PUT,
    
    /**
     * HTTP PATCH 方法
     * 用于部分更新资源
     * 仅提交需要更新的字段
     */
    PATCH,
    
    /**
     * HTTP DELETE 方法
     * 用于删除指定资源
     * 幂等操作，多次执行结果相同
     */
    DELETE,
    
    /**
     * HTTP OPTIONS 方法
     * 用于获取目标资源支持的通信选项
     * 返回服务器支持的HTTP方法列表
     */
    OPTIONS,
    
    /**
     * HTTP TRACE 方法
     * 用于回显服务器收到的请求
     * 主要用于测试或诊断目的
     */
    TRACE
}
