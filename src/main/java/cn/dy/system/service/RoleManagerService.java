/*
 * Declares role-management operations published with ESBAnnotation, each with req_login false,
 * req_log and record_log_detail true, and each returning a RepMessage. They cover role listing,
 * create, delete and modify, an authority lookup, assigning functions to a role, a paged staff
 * query and a single-function grant.
 */
package cn.dy.system.service;

import cn.dy.base.framework.esb.def.ESBAnnotation;
import cn.dy.base.framework.esb.def.RepMessage;
import cn.dy.system.pojo.Role;

public interface RoleManagerService {

    /**
     * Takes no parameters; its names array holds a single empty string.
     */
    @ESBAnnotation(names = { "" }, req_login  = false, req_log = true, record_log_detail = true)
    public RepMessage queryRole();

    @ESBAnnotation(names = { "role" }, req_login = false, req_log = true, record_log_detail = true)
    public RepMessage createNewRole(Role role);
    
    @ESBAnnotation(names = { "id" }, req_login = false, req_log = true, record_log_detail = true)
    public RepMessage deleteRole(long id);

    @ESBAnnotation(names = { "role" }, req_login = false, req_log = true, record_log_detail = true)
    public RepMessage modifyRole(Role role);
    
    @ESBAnnotation(names = { "id" }, req_login = false, req_log = true, record_log_detail = true)
    public RepMessage queryAuthority(long id);

    /**
     * The role id is long elsewhere in this interface but int here; functions arrives as a String
     * array, while addAllRoleAuthority takes one func_id String.
     */
    @ESBAnnotation(names = { "id", "functions" }, req_login = false, req_log = true, record_log_detail = true)
    public RepMessage setRoleFunction(int id, String[] functions);

    @ESBAnnotation(names = { "id", "pageNum", "pageSize" }, req_login = false, req_log = true, record_log_detail = true)
    public RepMessage queryStaffRole(long id, int pageNum, int pageSize);
    
    @ESBAnnotation(names = { "id", "func_id" }, req_login = false, req_log = true, record_log_detail = true)
    public RepMessage addAllRoleAuthority(long id, String func_id);

}
