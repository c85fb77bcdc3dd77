/*
 * Declares contact-group operations published with ESBAnnotation: a group tree, a detail lookup, a
 * child count, an update and a delete. Every method sets req_login false and sets req_log and
 * record_log_detail true.
 */
package cn.dy.system.service;

import cn.dy.base.framework.esb.def.ESBAnnotation;
import cn.dy.system.pojo.ContactGroup;

import java.util.List;

public interface ContactGroupService {

    @ESBAnnotation(names = { "all" }, req_login = false, req_log = true, record_log_detail = true)
    public List getGroupTree(boolean all);

    @ESBAnnotation(names = { "id" }, req_login = false, req_log = true, record_log_detail = true)
    public ContactGroup getContactGroupDetail(int id);

    /**
     * Unlike the detail and delete methods, this one takes its id as a String rather than an int.
     */
    @ESBAnnotation(names = { "id" }, req_login = false, req_log = true, record_log_detail = true)
    public int getChildNubs(String id);

    @ESBAnnotation(names = { "old_id", "contactGroup" }, req_login = false, req_log = true, record_log_detail = true)
    public int updateContactGroup(int old_id,ContactGroup contactGroup);

    @ESBAnnotation(names = { "id" }, req_login = false, req_log = true, record_log_detail = true)
    public int deleteContactGroup(int id);

}
