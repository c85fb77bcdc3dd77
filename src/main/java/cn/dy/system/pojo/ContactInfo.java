/*
 * Holds one contact record as a mutable bean. Each private field has a getter and setter that
 * return or store the value unchanged, with no checks, copying or defaults beyond Java's own.
 * Being Serializable with a fixed serialVersionUID, instances can be written to a stream and read
 * back while the field set stays compatible. Accessor names are built from the underscored field
 * names, so renaming a field or one of its accessors alone changes the bean property name that
 * introspection reports.
 */
package cn.dy.system.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * 库表ect_contact_info_im 联系人信息
 */

public class ContactInfo implements Serializable {
	
	/**
	 * If this value changes, streams written with the old value no longer deserialize and fail
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = -7685646038191964920L;
	
	/**
	 * The numeric fields are primitives, so an unset id or flag reads as 0, not null, and a caller
	 * cannot tell "never set" from a stored 0.
	 */
	private int id;//序号
	private int staff_id;//员工ID
	private String name;//姓名
	private String gender;//性别
	/**
	 * The Date fields are mutable, and the accessors pass the same reference through, so changing
	 * a Date returned by a getter also changes this bean's value.
	 */
	private Date birthday;//出生日期
	private String introduction;//个人简介
	/**
	 * The phone, fax and post-code fields are plain Strings, and the setters accept any text or
	 * null without a format check.
	 */
	private String mobile_nbr1;//手机号码1
	private String mobile_nbr2;//手机号码2
	private String office_nbr1;//公司电话1
	private String office_nbr2;//公司电话2
	private String extension_nbr;//分机号
	private String home_nbr1;//住宅电话1
	private String home_nbr2;//住宅电话2
	private String email;//电子邮件
	private String fax1;//传真1
	private String fax2;//传真2
	private String duty;//职务
	private String office_addr;//公司地址
	private String home_addr;//住宅地址
	private String office_post_code;//公司地址邮政编码
	private String home_post_code;//住宅地址邮政编码
	/**
	 * sts is free text, and nothing in this class limits which strings it may hold.
	 */
	private String sts;//状态
	private String head_pic;//头像
	/**
	 * is_ring has no inline note, and this class sets no rule on its values.
	 */
	private String is_ring;
	private Date jointime;//创建时间
	private String idcard;//身份证号
	private String head;// 角标
	private String code;// 代码 
	/**
	 * This flag is a String rather than a boolean, so any text, including null, can be stored, and
	 * readers must compare by value.
	 */
	private String is_syn;//是否已经同步过im服务
	private String usr_type;// 用户类型 状态 M移动 P电脑
	/**
	 * extern_id is an int and defaults to 0 when never set.
	 */
	private int extern_id;//扩展字段
	private Date update_time;//修改时间
	/**
	 * in_post is an int flag and reads 0 on a fresh instance.
	 */
	private int in_post;// 是否在职
	private String cardid;// 工号ID 员工工号
	private int corp_id;// 企业id 客户ID 只读
	private String city_code;//城市编码

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStaff_id() {
		return staff_id;
	}

	public void setStaff_id(int staff_id) {
		this.staff_id = staff_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getMobile_nbr1() {
		return mobile_nbr1;
	}

	/**
	 * Stores the argument as given: no trimming, no length or format check, and null is accepted.
	 */
	public void setMobile_nbr1(String mobile_nbr1) {
		this.mobile_nbr1 = mobile_nbr1;
	}

	public String getMobile_nbr2() {
		return mobile_nbr2;
	}

	public void setMobile_nbr2(String mobile_nbr2) {
		this.mobile_nbr2 = mobile_nbr2;
	}

	public String getOffice_nbr1() {
		return office_nbr1;
	}

	public void setOffice_nbr1(String office_nbr1) {
		this.office_nbr1 = office_nbr1;
	}

	public String getOffice_nbr2() {
		return office_nbr2;
	}

	public void setOffice_nbr2(String office_nbr2) {
		this.office_nbr2 = office_nbr2;
	}

	public String getExtension_nbr() {
		return extension_nbr;
	}

	public void setExtension_nbr(String extension_nbr) {
		this.extension_nbr = extension_nbr;
	}

	public String getHome_nbr1() {
		return home_nbr1;
	}

	public void setHome_nbr1(String home_nbr1) {
		this.home_nbr1 = home_nbr1;
	}

	public String getHome_nbr2() {
		return home_nbr2;
	}

	public void setHome_nbr2(String home_nbr2) {
		this.home_nbr2 = home_nbr2;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax1() {
		return fax1;
	}

	public void setFax1(String fax1) {
		this.fax1 = fax1;
	}

	public String getFax2() {
		return fax2;
	}

	public void setFax2(String fax2) {
		this.fax2 = fax2;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getOffice_addr() {
		return office_addr;
	}

	public void setOffice_addr(String office_addr) {
		this.office_addr = office_addr;
	}

	public String getHome_addr() {
		return home_addr;
	}

	public void setHome_addr(String home_addr) {
		this.home_addr = home_addr;
	}

	public String getOffice_post_code() {
		return office_post_code;
	}

	public void setOffice_post_code(String office_post_code) {
		this.office_post_code = office_post_code;
	}

	public String getHome_post_code() {
		return home_post_code;
	}

	public void setHome_post_code(String home_post_code) {
		this.home_post_code = home_post_code;
	}

	public String getSts() {
		return sts;
	}

	public void setSts(String sts) {
		this.sts = sts;
	}

	public String getHead_pic() {
		return head_pic;
	}

	public void setHead_pic(String head_pic) {
		this.head_pic = head_pic;
	}

	public String getIs_ring() {
		return is_ring;
	}

	public void setIs_ring(String is_ring) {
		this.is_ring = is_ring;
	}

	public Date getJointime() {
		return jointime;
	}

	/**
	 * jointime and update_time are not filled in automatically; they stay null until a caller sets
	 * them.
	 */
	public void setJointime(Date jointime) {
		this.jointime = jointime;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIs_syn() {
		return is_syn;
	}

	public void setIs_syn(String is_syn) {
		this.is_syn = is_syn;
	}

	public String getUsr_type() {
		return usr_type;
	}

	public void setUsr_type(String usr_type) {
		this.usr_type = usr_type;
	}

	public int getExtern_id() {
		return extern_id;
	}

	public void setExtern_id(int extern_id) {
		this.extern_id = extern_id;
	}

	public Date getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(Date update_time) {
		this.update_time = update_time;
	}

	public int getIn_post() {
		return in_post;
	}

	public void setIn_post(int in_post) {
		this.in_post = in_post;
	}

	public String getCardid() {
		return cardid;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public int getCorp_id() {
		return corp_id;
	}

	public void setCorp_id(int corp_id) {
		this.corp_id = corp_id;
	}

	public String getCity_code() {
		return city_code;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}
	
}
