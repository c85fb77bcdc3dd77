/*
 * Looks up login-log entries by time range and nickname, one page at a time, and wraps the result
 * in a RepMessage for the caller.
 */
package cn.dy.system.imp;

import cn.dy.base.framework.esb.def.RepMessage;
import cn.dy.system.dao.LoginLogDao;
import cn.dy.system.service.LoginLogService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginLogServiceImp implements LoginLogService {
	
	private static Logger logger = LoggerFactory.getLogger(LoginLogServiceImp.class);
	private LoginLogDao loginLogDao = new LoginLogDao();

	/**
	 * Puts the DAO's page under the key "result" with code 0. On any exception it returns code -1
	 * with the exception message as detail and logs a warning.
	 */
	@Override
	public RepMessage queryLoginLogByNameOrTime(Date beginTime, Date endTime,String nickname, int pageNum, int pageSize) {
		RepMessage repMessage = new RepMessage();
		try{
		Map<String,Object> result = new HashMap<String,Object>();
		result.put("result", loginLogDao.queryLoginLogByPage(beginTime, endTime, nickname, pageNum,pageSize));
		repMessage.setContent(result);
		repMessage.setResponse_code("0");
		}catch (Exception e) {
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("\u767b\u9646\u65e5\u5fd7\u67e5\u8be2\u5931\u8d25");
			repMessage.setResponse_detail(e.getLocalizedMessage());
			logger.warn("\u767b\u5f55\u65e5\u5fd7\u67e5\u8be2\u5931\u8d25");
		}
		return repMessage;
	}

}
