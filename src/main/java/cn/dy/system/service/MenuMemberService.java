/*
 * Declares menu-member operations published with ESBAnnotation, all with req_login false. They
 * cover single and list lookups, add, create, insert, update, delete, move, child counts, tree
 * listings with and without a corp_id, and a per-corp Page query. Records are addressed by String
 * ids, while corporations are addressed by int or long.
 */
package cn.dy.system.service;

import cn.dy.base.framework.esb.def.ESBAnnotation;
import cn.dy.base.framework.esb.def.RepMessage;
import cn.dy.base.framework.lang.Page;
import cn.dy.system.pojo.MenuMemberInfo;

import java.util.List;

public interface MenuMemberService {
    @ESBAnnotation(req_login = false, names = { "id" })
    public RepMessage getMenuMemberInfo(String id);

    @ESBAnnotation(req_login = false, names = { "menumembernfo" })
    public List<MenuMemberInfo> getallMenuMemberInfo(MenuMemberInfo menuMemberInfo);

    @ESBAnnotation(req_login = false, names = { "function" })
    public RepMessage addMenuMemberInfo(MenuMemberInfo menuMemberInfo);

    @ESBAnnotation(req_login = false, names = { "fun_id", "func" })
    public RepMessage updateMenuMemberInfo(String fun_id, MenuMemberInfo func);

    @ESBAnnotation(req_login = false, names = { "fun_id" })
    public MenuMemberInfo getFunctionDetail(String fun_id);

    @ESBAnnotation(req_login = false, names = { "fun_id" })
    public int getChildNums(String fun_id);

    /**
     * Here names is a single string rather than a braced array, which Java accepts for an
     * array-typed annotation element.
     */
    @ESBAnnotation(req_login = false, names = "func_id")
    public RepMessage deleteFunction(String func_id);

    @ESBAnnotation(req_login = false, names = { "all" })
    public List getFunTree(boolean all);

    /**
     * Overloads getFunTree(boolean); corp_id here is an int, whereas queryCorpFunction takes a
     * long.
     */
    @ESBAnnotation(req_login = false, names = { "all", "corp_id" })
    public List getFunTree(boolean all, int corp_id);

    @ESBAnnotation(req_login = false, names = { "corp_id" })
    public Page queryCorpFunction(long corp_id);

    @ESBAnnotation(req_login = false, names = { "function" })
    public RepMessage createNewFunction(MenuMemberInfo function);

    @ESBAnnotation(req_login = false, names = { "function" })
    public RepMessage insertFunction(MenuMemberInfo function);

    /**
     * Returns void, so unlike the other write operations it hands no RepMessage back to the
     * caller.
     */
    @ESBAnnotation(req_login = false, names = { "src_fun_id", "target_fun_id", "moveType" })
    public void moveFunction(String src_fun_id, String target_fun_id, String moveType);
}
