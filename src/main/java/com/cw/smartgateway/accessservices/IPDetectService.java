package com.cw.smartgateway.accessservices;

 /* ip地址检查服务接口 */
public interface IPDetectService {
    /**
     * 检测IP地址
     * @param IP 被测IP地址
     * @param port 端口
     * @param type 协议类型
     * @return JSON格式字符串
     */
    String detectIp(String IP, String port, String type);

    /**
     * 通过指定wan接口检测IP地址
     * @param wanIndex 指定wan接口号
     * @param IP 被测IP地址
     * @param port 端口
     * @param type 协议类型
     * @return JSON格式字符串
     */
    String detectIp(int wanIndex, String IP, String port, String type);
}
