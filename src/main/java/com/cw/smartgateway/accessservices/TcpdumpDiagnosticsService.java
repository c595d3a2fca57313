package com.cw.smartgateway.accessservices;

 /* tcpdump诊断接口 */
public interface TcpdumpDiagnosticsService {
    /**
     * 开启tcpdump诊断
     * @param tcpdumpParameter tcpdump诊断参数，JSON字符串
     */
    int startTcpdumpDiagnostics(String tcpdumpParameter);

    /**
     * 获取tcpdump诊断结果
     * @return JSON字符串
     */
    String getTcpdumpDiagnosticsResult();
}
