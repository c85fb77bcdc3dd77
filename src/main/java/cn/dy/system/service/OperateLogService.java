/*
 * Declares operate-log operations published with ESBAnnotation, all with req_login false. They
 * cover a paged query filtered by nickname, module, child module and a Date range, a full listing,
 * an add from an OperateLogRequest, and copy and delete over a Date range. Every method returns a
 * RepMessage.
 */
package cn.dy.system.service;

import cn.dy.base.framework.esb.def.ESBAnnotation;
import cn.dy.base.framework.esb.def.RepMessage;
import cn.dy.system.pojo.OperateLogRequest;

import java.util.Date;

public interface OperateLogService {
    @ESBAnnotation(names = {"nickName", "moduleName", "childModuleName", "beginTime", "endTime", "pageNum", "pageSize"}, req_login = false)
    public RepMessage queryOperatLogByNameOrTime(String nickName, String moduleName, String childModuleName, Date beginTime, Date endTime, int pageNum,
                                                 int pageSize);

    /**
     * Takes no parameters, and its names array holds a single empty string.
     */
    @ESBAnnotation(req_login = false, names = { "" })
    public RepMessage getAllOperatLog();
    
    @ESBAnnotation(names = "operation", req_login = false)
    public RepMessage addOperateLog(OperateLogRequest operation);
    
    @ESBAnnotation(names = {"beginTime", "endTime"}, req_login = false)
    public RepMessage copyOperateLogData(Date beginTime, Date endTime);

    @ESBAnnotation(names = {"beginTime", "endTime"}, req_login = false)
    public RepMessage deleteOperateLogData(Date beginTime, Date endTime);
}
