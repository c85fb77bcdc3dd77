/*
 * Reads, deletes and updates a staff member and its contact record together, addressed by contact
 * id (ecc_contact_info.ID). The detail query joins staff, contact, holder and group rows and
 * aliases the columns to StaffRoleContact property names. The delete and update use MySQL
 * multi-table syntax, so all linked rows change in one statement. Every statement runs through the
 * DBExecuteUtil made in the constructor.
 */
package cn.dy.system.dao;

import cn.dy.base.framework.db.DBConnectPool;
import cn.dy.base.framework.db.util.DBExecuteUtil;
import cn.dy.system.pojo.StaffRoleContact;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

public class StaffRoleContactDao {
	private DataSource dataSource;// 取得的数据库连接
	private  DBExecuteUtil db;
	
	public  StaffRoleContactDao() {
		db = new DBExecuteUtil();
		dataSource = DBConnectPool.create().getDataSource();
	}
	/**
	 * The aliases match the StaffRoleContact property names. A contact with no holder row, or
	 * whose holder's group is missing from ecc_contact_group, yields no row.
	 */
	public StaffRoleContact getStaffRoleContactDetail(int id) {
		Map params = new HashMap();
		String sql=" SELECT eci.ID as eci_staff_id,           " 
				+" ech.GROUP_ID as ech_group_id,     "
				+" \t  ssi.CONTACT_NBR as eci_contact_nbr, "
				+" \t\t  ssi.password as eci_password, "
				  +" \t\t  ssi.NICKNAME AS eci_staff_account, "
				  +" \t\t  eci.GENDER as eci_gender, "
				  +" \t\t  eci.EMAIL as eci_email, "
				  +" \t\t  ssi.STS as eci_sts, "
				  +" \t\t  ech.CORP_ID as ecg_corp_id "
				  +" FROM  sm_staff_info ssi,ecc_contact_info eci,ecc_contact_holder ech,ecc_contact_group ecg "
				  +" WHERE ssi.ID=eci.STAFF_ID "
				  +" AND eci.ID=ech.CONTACT_ID "
				  +" AND ecg.ID=ech.GROUP_ID "
				  +" AND eci.ID=:id ";
	
		params.put("id", id);
		 return (StaffRoleContact) db.queryObject(sql, params, StaffRoleContact.class);		
	}
	/**
	 * Deletes the staff row, its role links, the contact and its holder rows for the given contact
	 * id in one statement. The LEFT JOIN on sm_staff_role lets a staff member with no roles be
	 * deleted too.
	 */
	public int delStaffRoleContact(int id) throws Exception{
		Map params = new HashMap();
		String sql = "DELETE ssi.*,ssr.*,eci.*,ech.* FROM sm_staff_info AS ssi LEFT JOIN sm_staff_role AS ssr ON ssi.id=ssr.staff_id, ecc_contact_info AS eci, ecc_contact_holder AS ech WHERE ssi.id=eci.staff_id AND eci.id=ech.contact_id AND eci.id=:id";
		params.put("id", id);
		return db.executeSql(sql, params);
	}
	/**
	 * Rows are chosen by the bean's eci_staff_id, matched against eci.ID. ACCOUNT and CONTACT_NBR
	 * both receive the contact number, and eci_staff_account is written to both ssi.NICKNAME and
	 * eci.name. pwd_update_date is set to the current time on every call.
	 */
	public int updStaffRoleContact(int id, StaffRoleContact staffRoleContact)throws Exception {
		Date date = new Date();
		Map params = new HashMap();
		String sql="UPDATE sm_staff_info ssi,ecc_contact_info eci"
				  +" SET  ssi.pwd_update_date=:date,"
				  +" ssi.CONTACT_NBR=:contact_nbr,"
				  +" ssi.password=:password,"
				  +" ssi.ACCOUNT=:account,"
				  +"ssi.NICKNAME=:nikname,"
				  +"ssi.STS=:sts,"
				  +"eci.GENDER=:gender,"
				  +"eci.name=:nikname,"
				  +"eci.EMAIL=:email"
				  +" WHERE ssi.ID=eci.STAFF_ID"
				  +" AND eci.ID=:id";

		params.put("contact_nbr",staffRoleContact.getEci_contact_nbr());
		params.put("password",staffRoleContact.getEci_password());
		params.put("account",staffRoleContact.getEci_contact_nbr());
		params.put("nikname",staffRoleContact.getEci_staff_account());
		params.put("gender",staffRoleContact.getEci_gender());
		params.put("email",staffRoleContact.getEci_email());
		params.put("date",date);
		params.put("sts",staffRoleContact.getEci_sts());
		params.put("id",staffRoleContact.getEci_staff_id());
		return db.executeSql(sql, params);
	}

	
}
