/*
 * Offers one paged login-log query filtered by a begin and end Date and a nickname, with req_login
 * false.
 */
package cn.dy.system.service;

import cn.dy.base.framework.esb.def.ESBAnnotation;
import cn.dy.base.framework.esb.def.RepMessage;

import java.util.Date;

public interface LoginLogService {

    @ESBAnnotation(names = { "beginTime", "endTime", "nickname", "pageNum", "pageSize" }, req_login = false)
    public RepMessage queryLoginLogByNameOrTime(Date beginTime, Date endTime, String nickname, int pageNum, int pageSize);

}
