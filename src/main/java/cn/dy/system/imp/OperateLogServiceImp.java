/*
 * Each method wraps one OperateLogDao call, putting its result under "result" in a RepMessage with
 * response_code "0", or turning an exception into code "-1" with a fixed description and the
 * exception message. copyOperateLogData chains the copy of a time range with deleteOperateLogData
 * on the same range. Failures are logged at warn level with only the fixed text, not the exception
 * itself.
 */
package cn.dy.system.imp;

import cn.dy.base.framework.esb.def.RepMessage;
import cn.dy.system.dao.OperateLogDao;
import cn.dy.system.pojo.OperateLogRequest;
import cn.dy.system.service.OperateLogService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 操作日志相关操作服务类
 */
public class OperateLogServiceImp implements OperateLogService {

	private static Logger logger = LoggerFactory.getLogger(OperateLogServiceImp.class);

	/**
	 * Created in the constructor and shared by every method of this instance.
	 */
	private OperateLogDao operateLogDao = null;

	public OperateLogServiceImp() {

		if (operateLogDao == null) {
			operateLogDao = new OperateLogDao();
		}
	}

	@Override
	public RepMessage getAllOperatLog() {
		RepMessage repMessage = new RepMessage();
		try {
			Map<String, Object> content = new HashMap<String, Object>();
			content.put("result", operateLogDao.getAllLog());
			repMessage.setContent(content);
			repMessage.setResponse_code("0");
		} catch (Exception e) {
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("获取操作日志失败");
			repMessage.setResponse_detail(e.getLocalizedMessage());

			logger.warn("获取操作日志失败");
		}
		return repMessage;
	}

	@Override
	public RepMessage queryOperatLogByNameOrTime(String nickName, String moduleName, String childModuleName,
			Date beginTime, Date endTime, int pageNum, int pageSize) {
		RepMessage repMessage = new RepMessage();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			// The name, module, time and paging arguments go to the DAO as given, and whatever it
			// returns is placed under "result".
			map.put("result", operateLogDao.queryOperateLogWithCondition(nickName, moduleName, childModuleName,
					beginTime, endTime, pageNum, pageSize));
			repMessage.setContent(map);
			repMessage.setResponse_code("0");
		} catch (Exception e) {
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("条件查询日志失败");
			repMessage.setResponse_detail(e.getLocalizedMessage());

			logger.warn("条件查询日志失败");
		}
		return repMessage;
	}

	@Override
	public RepMessage addOperateLog(OperateLogRequest operation) {
		RepMessage repMessage = new RepMessage();
		try {
			// A null operation is turned into an exception, so it reports through the same "-1"
			// path as a DAO failure.
			if (operation == null) {
				throw new Exception("传递进来的对象operation为!");
			}
			Map<String, Object> content = new HashMap<String, Object>();
			content.put("result", operateLogDao.addOperationLog(operation));
			repMessage.setContent(content);
			repMessage.setResponse_code("0");
		} catch (Exception e) {
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("添加日志失败");
			repMessage.setResponse_detail(e.getLocalizedMessage());

			logger.warn("添加日志失败");
		}
		return repMessage;
	}

	@Override
	public RepMessage copyOperateLogData(Date beginTime, Date endTime) {
		RepMessage repMessage = new RepMessage();
		try {
			Map<String, Object> content = new HashMap<String, Object>();
			content.put("result", operateLogDao.copyOperateLogData(beginTime, endTime));
			repMessage.setContent(content);
			// The code is set to "0" before the deletion runs. If the deletion then fails, the
			// catch block changes it to "-1", while the content map keeps the copy result.
			repMessage.setResponse_code("0");
			// Deletion of the same range only runs after the copy returned without throwing, so a
			// failed copy leaves the original rows in place; a failed deletion fails the backup.
			if (!"0".equals(deleteOperateLogData(beginTime, endTime).getResponse_code())) {
				throw new Exception("删除日志失败");
			}
		} catch (Exception e) {
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("备份日志失败");
			repMessage.setResponse_detail(e.getLocalizedMessage());

			logger.warn("备分日志失败");
		}
		return repMessage;
	}

	@Override
	public RepMessage deleteOperateLogData(Date beginTime, Date endTime) {
		RepMessage repMessage = new RepMessage();
		try {
			Map<String, Object> content = new HashMap<String, Object>();
			// copyOperateLogData also calls this method, so its response code decides whether a
			// backup reports success.
			content.put("result", operateLogDao.deleteOperateLogData(beginTime, endTime));
			repMessage.setContent(content);
			repMessage.setResponse_code("0");
		} catch (Exception e) {
			repMessage.setResponse_code("-1");
			repMessage.setResponse_desc("删除日志失败");
			repMessage.setResponse_detail(e.getLocalizedMessage());

			logger.warn("删除日志失败");
		}
		return repMessage;
	}
}
