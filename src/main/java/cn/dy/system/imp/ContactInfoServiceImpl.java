/*
 * Manages staff accounts: it reads a staff member's details and roles, deletes a staff record by a
 * prefixed id, creates or updates a staff record with its contact entry, group membership and role
 * relations, and lists all roles. Before a delete, and before an update or add that passes the
 * duplicate-account check, an operation-log record is sent through addOperateLogRequest. That
 * method reads the current user's ids and names from the shared SystemModuleImp.context and calls
 * the remote log service. Results come back as raw DAO counts or as a RepMessage whose
 * response_code tells the caller which branch ran.
 */
package cn.dy.system.imp;

import cn.dy.base.framework.esb.call.imp.JsonServiceProxy;
import cn.dy.base.framework.esb.def.RepMessage;
import cn.dy.system.SystemModuleImp;
import cn.dy.system.dao.ContactGroupDao;
import cn.dy.system.dao.ContactHolderDao;
import cn.dy.system.dao.ContactInfoDao;
import cn.dy.system.dao.StaffInfoDao;
import cn.dy.system.dao.StaffRoleContactDao;
import cn.dy.system.dao.StaffRoleDao;
import cn.dy.system.pojo.ContactHolder;
import cn.dy.system.pojo.ContactInfo;
import cn.dy.system.pojo.OperateLogRequest;
import cn.dy.system.pojo.StaffInfo;
import cn.dy.system.pojo.StaffRole;
import cn.dy.system.pojo.StaffRoleContact;
import cn.dy.system.service.ContactInfoService;
import cn.dy.system.util.MethodUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContactInfoServiceImpl implements ContactInfoService{
	private ContactHolderDao contactHolderDao;//联系人组关系关联dao
	private ContactInfoDao contactInfoDao;//联系人信息
	private StaffRoleDao staffRoleDao;
	private StaffInfoDao staffInfoDao = new StaffInfoDao();//人员信息
	private StaffRoleContactDao staffRoleContactDao;//员工、角色dao
	private ContactGroupDao contactGroupDao; //联系人组
	
	protected static Logger logger = LoggerFactory.getLogger(ContactInfoServiceImpl.class);
	
	/**
	 * Creates the remaining DAOs for this instance; staffInfoDao is already set by its field
	 * initializer.
	 */
	public ContactInfoServiceImpl()
	{
		contactInfoDao= new ContactInfoDao();
		staffRoleDao = new StaffRoleDao();
		contactHolderDao = new ContactHolderDao();
		staffRoleContactDao = new StaffRoleContactDao();
		contactGroupDao = new ContactGroupDao();
	}
	/*
	 * 方法名：getStaffRoleHole
	 * 描述：根据人员id获取人员的相关内容
	 * 入口参数：人员id
	 * 输出参数：人员、角色信息
	 */
	@Override
	public StaffRoleContact getStaffRoleHole(int id) {
		
		//查询员工所属组、账号等信息
		StaffRoleContact staffRoleContact = staffRoleContactDao.getStaffRoleContactDetail(id);
		//根据员工id查询员工对应角色
		if((staffRoleDao.getRole(id)!=null)
				&& !(staffRoleDao.getRole(id).isEmpty()))
		{
			// Role ids are attached only when the role query returns a non-empty list, and getRole
			// is called up to three times for the check and the assignment; otherwise the role_id
			// filled by getStaffRoleContactDetail is left as it was.
			staffRoleContact.setRole_id(staffRoleDao.getRole(id));
		}
		return staffRoleContact;
	}
	
	/*
	 * 方法名：delStaffRoleContact
	 * 描述：根据人员id删除人员信息
	 * 入口参数：带前缀的人员id
	 * 输出参数：删除结果
	 */
	@Override
	public int delStaffRoleContact(String id) {
		// The log entry is sent before the id is parsed, so it is recorded even when parsing or
		// deletion then fails.
		addOperateLogRequest("\u5220\u9664\u4eba\u5458\u4fe1\u606f", "\u5220\u9664\u4eba\u5458id[" + id + "]\u4fe1\u606f", "\u7cfb\u7edf\u6a21\u5757", "\u4eba\u5458\u4fe1\u606f\u7ba1\u7406", "\u4eba\u5458\u7ba1\u7406");
		// Drops the one-character prefix: for example "x15" becomes "15" and then 15. A
		// non-numeric remainder throws NumberFormatException here, outside the try.
		String cutId = id.substring(1);
		int intId = Integer.valueOf(cutId);
		int index = 0;
		try {
			index = staffRoleContactDao.delStaffRoleContact(intId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the DAO's result, or 0 when the DAO throws.
		return index;
	}
	
	
	
	/*
	 * 方法名：UpdOrAddStaff 
	 * 描述：添加人员或者修改人员信息
	 * 入口参数：原人员id、人员信息、角色id列表
	 * 输出参数：处理结果
	 */
	@Override
	public RepMessage UpdOrAddStaff(int oldId, StaffRoleContact staffRoleContact,List roleIds) {
		// Response codes set below: -1 duplicate account, 1 update done or rejected for a deleted
		// role, -2 update failure, 2 add done (with or without roles), 0 add failure. content
		// carries contact_id only on the add paths that return code 2.
		RepMessage rep = new RepMessage();
		
		HashMap<String,Object> content = new HashMap<String,Object>();
		Date date = new Date();
		StaffInfo staffInfo = new StaffInfo();
		ContactInfo contactInfo = new ContactInfo();
		ContactHolder contactHolder = new ContactHolder();
		List<StaffRole> roleList;
		// The roleIds parameter replaces any role list already on the payload, so both role loops
		// read roleIds.
		staffRoleContact.setRole_id(roleIds);
		int check = 0;//创建返回值，用于判断是否成功,默认0失败，1成功
		String index = "0";
		
		int count = 0;
		
		logger.info("eci_sts="+staffRoleContact.getEci_sts());
		// The update branch runs only when oldId equals the payload's staff id and a record for
		// oldId exists; any other case, including a changed staff id, falls to the add branch.
		if (oldId == staffRoleContact.getEci_staff_id())
		{
			count = staffInfoDao.getCount(oldId);
		}

		if(count>0)//更新
		{
			// A taken contact number blocks the update only when it differs from the account oldId
			// already holds, so keeping the same account passes.
			if (staffInfoDao.checkName(staffRoleContact.getEci_contact_nbr()) > 0
					&& !staffRoleContact.getEci_contact_nbr()
							.equals(staffInfoDao.getName(oldId))) {// 存在同名
				rep.setResponse_code("-1");
				rep.setResponse_desc("\u8be5\u7528\u6237\u5df2\u5b58\u5728\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");

			}
			else
			{
				try
				{	
					addOperateLogRequest("\u4fee\u6539\u4eba\u5458\u4fe1\u606f", "\u4fee\u6539\u4eba\u5458[" + staffRoleContact.getEci_staff_account() + "]\u4fe1\u606f", "\u7cfb\u7edf\u6a21\u5757", "\u4eba\u5458\u7ba1\u7406\u6a21\u5757", "\u4eba\u5458\u7ba1\u7406");
					// staffId is the id used in role relations, looked up from the payload's staff
					// id; both the delete and the re-insert of roles use it.
					int staffId = staffRoleDao.getStaffId(staffRoleContact.getEci_staff_id());//筛选角色为删除是条件
					//密码不一样，修改密码
					String strDbPwd = staffInfoDao.getPwd(staffRoleContact.getEci_staff_id());//获取数据库密码
					String strInPwd = staffRoleContact.getEci_password();
					// The add branch stores MD5 hashes, so an unchanged field still equals the
					// stored hash and is written back as is. Any other value is treated as a new
					// plain password and hashed.
					if(!strInPwd.equals(strDbPwd))//传入密码与库中不一致，视为新密码
					{
						String strMD5Pwd = MethodUtil.MD5(staffRoleContact.getEci_password());//加密录入
						staffRoleContact.setEci_password(strMD5Pwd);//重置设置密码
					}
					check = staffRoleContactDao.updStaffRoleContact(oldId, staffRoleContact);//修改人员信息
					
					// With no roles given, every existing role relation is removed and rep is
					// returned with no response code set, although the staff update has already
					// run.
					if(staffRoleContact.getRole_id()==null||staffRoleContact.getRole_id().isEmpty()) //判断传入角色id是否存在
					{
						staffRoleDao.deleteStaffRole(staffId);//删除人员对象所有角色关系
						return rep;
					}
					
					roleList = new ArrayList();
					// Every role is checked before any relation is deleted, so a deleted role ends
					// the call with the staff record updated but its old roles intact. Example:
					// roleIds ["3","7"] gives two StaffRole entries, (3, staffId) and (7,
					// staffId).
					for(int i = 0 ; i <staffRoleContact.getRole_id().size();i++) //循环插入
					{
						StaffRole staffRole = new StaffRole();
						String strid = staffRoleContact.getRole_id().get(i).toString();
						// parseInt on toString accepts Integers or numeric strings in the list; a
						// non-numeric entry throws and the catch reports it as an update failure.
						int role_id = Integer.parseInt(strid);
						
						int check_role = staffRoleDao.checkRoleInfo(role_id);//判断角色id是否是删除状态
						if(check_role<=0)
						{
							rep.setResponse_code("1");
							rep.setResponse_desc("\u68c0\u6d4b\u5230\u89d2\u8272\u4e2d\u6709\u89d2\u8272\u4ee5\u88ab\u5220\u9664\uff0c\u4e3a\u4fdd\u8bc1\u8d26\u6237\u6b63\u5e38\u4f7f\u7528\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u89d2\u8272\uff01");
							
							return rep;
						}
						
						staffRole.setRole_id(role_id);
						staffRole.setStaff_id(staffId);

						roleList.add(staffRole);
					}
					// Relations are replaced as a whole: the old ones are deleted, then the new
					// list is inserted, and check reflects only the insert.
					staffRoleDao.deleteStaffRole(staffId);//1删除人员对象所有角色关系
					check = staffRoleDao.createStaffRole(roleList);//2重新添加角色关系

					if(check>0)
					{
						rep.setResponse_code("1");
						rep.setResponse_desc("\u4fee\u6539\u4eba\u5458\u4fe1\u606f\u6210\u529f\uff01");
						return rep;
					}
					else
					{
						rep.setResponse_code("-2");
						rep.setResponse_desc("\u4fee\u6539\u4eba\u5458\u4fe1\u606f\u5931\u8d25\uff01");
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					rep.setResponse_code("-2");
					rep.setResponse_desc("\u4fee\u6539\u4eba\u5458\u4fe1\u606f\u5931\u8d25\uff01");
				}
			}	
		}
		else//添加
		{
			if (staffInfoDao.checkName(staffRoleContact.getEci_contact_nbr()) > 0) {// 存在同名
				rep.setResponse_code("-1");
				rep.setResponse_desc("\u8be5\u7528\u6237\u5df2\u5b58\u5728\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");

			} else {
				try {
					addOperateLogRequest("\u6dfb\u52a0\u4eba\u5458\u4fe1\u606f", "\u6dfb\u52a0\u4eba\u5458[" + staffRoleContact.getEci_contact_nbr() + "]\u4fe1\u606f", "\u7cfb\u7edf\u6a21\u5757", "\u4eba\u5458\u7ba1\u7406\u6a21\u5757", "\u4eba\u5458\u7ba1\u7406");
					// The company id for the staff, contact and holder rows all comes from the
					// chosen group.
					int corpId = contactGroupDao.getCorpId(staffRoleContact.getEch_group_id());//根据组id确定公司id
					
					staffInfo.setId(staffInfoDao.getUniqueId());
					staffInfo.setCorp_id(corpId);
					// eci_contact_nbr serves as both login account and contact number, while
					// eci_staff_account becomes the nickname and, below, the contact name.
					staffInfo.setAccount(staffRoleContact.getEci_contact_nbr());
					staffInfo.setPwd_update_date(date);
					staffInfo.setNickname(staffRoleContact.getEci_staff_account());
					//密码加密
					String strMD5Pwd = MethodUtil.MD5(staffRoleContact.getEci_password());
					staffInfo.setPassword(strMD5Pwd);
					staffInfo.setSts(staffRoleContact.getEci_sts());
					staffInfo.setCreate_date(date);
					staffInfo.setContact_nbr(staffRoleContact.getEci_contact_nbr());
					// check is overwritten by each create, so at the test below it holds only the
					// createHolder result. The earlier inserts and createStaffRole do not affect
					// the response.
					check = staffInfoDao.createStaffInfo(staffInfo);
					
					contactInfo.setId(contactInfoDao.getUniqueId());
					contactInfo.setStaff_id(staffInfo.getId());
					contactInfo.setName(staffRoleContact.getEci_staff_account());
					contactInfo.setGender(staffRoleContact.getEci_gender());
					contactInfo.setSts("1");
					contactInfo.setEmail(staffRoleContact.getEci_email());
					contactInfo.setCorp_id(corpId);
					check = contactInfoDao.createContactInfo(contactInfo);
					
					contactHolder.setContact_id(contactInfo.getId());
					contactHolder.setGroup_id(staffRoleContact.getEch_group_id());
					contactHolder.setCorp_id(corpId);
					// The holder's order index is set to the new contact id.
					contactHolder.setOrder_index(contactHolder.getContact_id());
					check= contactHolderDao.createHolder(contactHolder);
					
					if(staffRoleContact.getRole_id()!=null&&!staffRoleContact.getRole_id().isEmpty()) //判断传入角色id是否存在
					{
						roleList = new ArrayList();
						for(int i = 0 ; i <staffRoleContact.getRole_id().size();i++) //循环插入
						{
							StaffRole staffRole = new StaffRole();
							String strid = staffRoleContact.getRole_id().get(i).toString();
							int role_id = Integer.parseInt(strid);
							
							int check_role = staffRoleDao.checkRoleInfo(role_id);//判断角色id是否是删除状态
							// A deleted role stops role creation after the staff, contact and
							// holder rows already exist. No role relation is saved, and code 2 is
							// returned with the new staff id so roles can be set later by an
							// update.
							if(check_role<=0)
							{
								rep.setResponse_code("2");
								rep.setResponse_desc("\u5df2\u6dfb\u52a0\u8d26\u6237\uff0c\u68c0\u6d4b\u5230\u89d2\u8272\u4e2d\u6709\u89d2\u8272\u4ee5\u88ab\u5220\u9664\uff0c\u4e3a\u4fdd\u8bc1\u8d26\u6237\u6b63\u5e38\u4f7f\u7528\uff0c\u8bf7\u5728\u4fee\u6539\u4eba\u5458\u4fe1\u606f\u91cd\u65b0\u9009\u62e9\u89d2\u8272\uff01");
								// The id is looked up again by nickname and group rather than
								// taken from staffInfo.getId().
								index = staffInfoDao.getStaffId(staffRoleContact.getEci_staff_account(),staffRoleContact.getEch_group_id());
								content.put("contact_id", index);
								rep.setContent(content);
								return rep;
							}
							
							staffRole.setRole_id(role_id);
							staffRole.setStaff_id(staffInfo.getId());

							roleList.add(staffRole);
						}
						staffRoleDao.createStaffRole(roleList);
					}

					if(check>0)
					{
						index = staffInfoDao.getStaffId(staffRoleContact.getEci_staff_account(),staffRoleContact.getEch_group_id());
						rep.setResponse_code("2");
						rep.setResponse_desc("\u6dfb\u52a0\u6210\u529f\uff01");
						content.put("contact_id", index);
						rep.setContent(content);
						return rep;
					}
					else
					{
						index = "0";
						rep.setResponse_code("0");
						rep.setResponse_desc("\u6dfb\u52a0\u5931\u8d25\uff01");
					}
				}
				catch (Exception e)
				{
					// Any exception, including a non-numeric role id, ends in code 0 even if some
					// rows were already inserted.
					e.printStackTrace();
					rep.setResponse_code("0");
					rep.setResponse_desc("\u6dfb\u52a0\u5931\u8d25\uff01");
				}} 
				
			
		}
		
		return rep;
	}

	/*
	 * 方法名：getAllRole 
	 * 描述：获取全部角色
	 * 入口参数：是否查询
	 * 输出参数：角色列表
	 */
	@Override
	public List getAllRole(boolean flag) {
		// Returns an empty list when flag is false or the DAO throws; otherwise it returns the
		// DAO's role list.
		List list = new ArrayList();
		try {
			if (flag) {
				list = staffRoleDao.getRoleInfo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Builds an audit record from the session values in SystemModuleImp.context and sends it to
	 * the remote OperateLogService method addOperateLog; the reply is not read. Missing numeric
	 * keys default to 0 and missing names to an empty string, while a present but non-numeric id
	 * makes Integer.parseInt throw.
	 */
	public void addOperateLogRequest(String operationName,String operateContent,String module,String childModule,String operationObj)
	{
		OperateLogRequest operation = new OperateLogRequest();
		int staff_id = 0;
		if(SystemModuleImp.context.getContextByName("staff_id")!=null){
			staff_id = Integer.parseInt(SystemModuleImp.context.getContextByName("staff_id"));
		}
		int corp_id = 0;
		if(SystemModuleImp.context.getContextByName("corp_id")!=null){
			corp_id = Integer.parseInt(SystemModuleImp.context.getContextByName("corp_id"));
		}
		int user_id = 0;
		if(SystemModuleImp.context.getContextByName("user_id")!=null){
			user_id = Integer.parseInt(SystemModuleImp.context.getContextByName("user_id"));
		}
		int dept_id = 0;
		if(SystemModuleImp.context.getContextByName("dept_id")!=null){
			dept_id = Integer.parseInt(SystemModuleImp.context.getContextByName("dept_id"));
		}
		String user_name = "";
		if(SystemModuleImp.context.getContextByName("user_name")!=null){
			user_name = SystemModuleImp.context.getContextByName("user_name");
		}
		String dept_name = "";
		if(SystemModuleImp.context.getContextByName("dept_name")!=null){
			dept_name = SystemModuleImp.context.getContextByName("dept_name");
		}
		operation.setOperation_id(0);
		operation.setStaff_id(staff_id);
		operation.setCorp_id(corp_id);
		operation.setOperation_name(operationName);
		operation.setOperate_time(new Date());
		// The user name is put before the content, so user "li" with content "X" gives "liX".
		operation.setOperate_content(user_name+ operateContent);
		operation.setModule(module);
		operation.setChild_module(childModule);
		operation.setOperation_obj(operationObj);
		operation.setUser_id(user_id);
		operation.setUser_name(user_name);
		operation.setDept_id(dept_id);
		operation.setDept_name(dept_name);
		JsonServiceProxy<RepMessage> service = new JsonServiceProxy<RepMessage>("cn.dy.system.service.OperateLogService", RepMessage.class);
		service.setParam("operation", operation);
		service.call("addOperateLog");
	}
	
}
