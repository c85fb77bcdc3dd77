/*
 * Declares staff-role-contact operations published with ESBAnnotation, each with req_login false
 * and with req_log and record_log_detail true. They cover a lookup by int id, a delete by String
 * id, a combined update-or-add, and a role listing.
 */
package cn.dy.system.service;

import cn.dy.base.framework.esb.def.ESBAnnotation;
import cn.dy.base.framework.esb.def.RepMessage;
import cn.dy.system.pojo.StaffRoleContact;

import java.util.List;

public interface ContactInfoService {
    @ESBAnnotation(names = { "id" }, req_login = false, req_log = true, record_log_detail = true)
    public StaffRoleContact getStaffRoleHole(int id);

    @ESBAnnotation(names = { "id" }, req_login = false, req_log = true, record_log_detail = true)
    public int delStaffRoleContact(String id);

    /**
     * Returns a RepMessage rather than a count, unlike delStaffRoleContact, which returns an int.
     */
    @ESBAnnotation(names = { "oldId", "staffRoleContact", "rolelList" }, req_login = false, req_log = true, record_log_detail = true)
    public RepMessage UpdOrAddStaff(int oldId, StaffRoleContact staffRoleContact, List roleIds);

    @ESBAnnotation(names = { "flag" }, req_login = false, req_log = true, record_log_detail = true)
    public List getAllRole(boolean flag);
}
