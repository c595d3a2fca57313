package com.cw.smartgateway.accessservices;

 /* IPPING诊断接口 */
public interface IPPingDiagnosticsService {
    /**
     * 开启IPPING诊断
     * @param wanIndex WAN接口索引
     * @param host 目的地址
     * @param IPPingParameter ipping诊断参数，JSON字符串
     */
    int startIPPingDiagnostics(int wanIndex, String host, String IPPingParameter);

    /**
     * 获取ipping诊断结果
     * @return JSON字符串
     */
    String getIPPingDiagnosticsResult();
}
