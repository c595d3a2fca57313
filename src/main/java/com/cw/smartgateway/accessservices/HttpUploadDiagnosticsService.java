package com.cw.smartgateway.accessservices;

 /* http上传诊断接口 */
public interface HttpUploadDiagnosticsService {
    /**
     * 开启http上传诊断
     * @param wanIndex WAN接口索引
     * @param URL 被测URL
     * @param HttpUploadParameter http上传诊断参数，JSON字符串
     * @return 执行结果，失败返回-1
     */
    int startHttpUploadDiagnostics(int wanIndex, String URL, String HttpUploadParameter);

    /**
     * 获取http上传诊断结果
     * @return JSON字符串
     */
    String getHttpUploadDiagnosticsResult();
}
