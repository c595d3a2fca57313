package com.cw.smartgateway.accessservices;

 /* TraceRoute诊断接口 */
public interface TraceRouteDiagnosticsService {
    /**
     * 开启TraceRoute诊断
     * @param wanIndex 指定wan接口号
     * @param host 目的地址
     * @param traceRouteParameter traceroute诊断参数，JSON字符串
     */
    int startTraceRouteDiagnostics(int wanIndex, String host, String traceRouteParameter);

    /**
     * 获取TraceRoute诊断结果
     * @return JSON字符串
     */
    String getTraceRouteDiagnosticsResult();
}
