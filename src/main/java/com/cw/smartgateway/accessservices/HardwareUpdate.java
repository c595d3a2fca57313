package com.cw.smartgateway.accessservices;

 /* 硬件升级接口 */
public interface HardwareUpdate {

    /**
     * 启动硬件升级
     * @param packageUrl 升级包地址
     * @param upgradeModel 升级型号
     * @param upgradeVersion 升级版本号
     * @param versionCur 当前版本
     * @return 执行结果，失败返回-1
     */
    int startHardwareUpdate(String packageUrl, String upgradeModel, String upgradeVersion, String versionCur);

    /**
     * 获取硬件升级结果
     * @return JSON字符串:{"upgradeStatus":升级状态,"upgradeResult":升级结果}
     */
    String getHardwareResult();
}
