/*
 * Gives one place to run read queries over resources, menus, users, authorization, codes and
 * notices. Each method builds a new implementation object, hands it the parameter map unchanged
 * where one is taken, and returns the CacheResultSet it produces. No state is kept between calls,
 * and any exception from an implementation reaches the caller as thrown.
 */
package com.ixdevia.common.server;

import com.ixdevia.common.server.auth.IAuth;
import com.ixdevia.common.server.auth.impl.AuthImpl;
import com.ixdevia.common.server.code.ICode;
import com.ixdevia.common.server.code.impl.CodeImpl;
import com.ixdevia.common.server.menu.IMenu;
import com.ixdevia.common.server.menu.impl.MenuImpl;
import com.ixdevia.common.server.noti.INoti;
import com.ixdevia.common.server.noti.impl.NotiImpl;
import com.ixdevia.common.server.resources.IResources;
import com.ixdevia.common.server.resources.impl.ResourcesImpl;
import com.ixdevia.common.server.user.IUser;
import com.ixdevia.common.server.user.impl.UserImpl;

import java.util.HashMap;

import jspeed.base.jdbc.CacheResultSet;

public class CommonAdminInfoMgr
{
    /**
     * Resource lookups up to getCBizList each build a new ResourcesImpl and pass the map through
     * untouched, so the required keys are whatever ResourcesImpl reads.
     */
    public CacheResultSet getCDepInfo(HashMap in) throws Exception
    {
        IResources iresources = new ResourcesImpl();
        return iresources.getCDepInfo(in);
    }

    /**
     * List form of getCDepInfo, forwarded to ResourcesImpl.getCDepInfoList with the same map.
     */
    public CacheResultSet getCDepInfoList(HashMap in) throws Exception
    {
        IResources iresources = new ResourcesImpl();
        return iresources.getCDepInfoList(in);
    }

    /**
     * Forwarded to ResourcesImpl.getCBiz; exceptions from the query reach the caller unchanged.
     */
    public CacheResultSet getCBiz(HashMap in) throws Exception
    {
        IResources iresources = new ResourcesImpl();
        return iresources.getCBiz(in);
    }

    /**
     * Forwarded to ResourcesImpl.getCBizList; getCBizOnlyListByCondition further down calls a
     * different ResourcesImpl method.
     */
    public CacheResultSet getCBizList(HashMap in) throws Exception
    {
        IResources iresources = new ResourcesImpl();
        return iresources.getCBizList(in);
    }

    /**
     * <pre>
     * 메뉴 단건 조회
     * </pre>
     */
    public CacheResultSet getCMenu(HashMap in) throws Exception
    {
        // Each menu query in this class uses a fresh MenuImpl and returns its result set without
        // filtering or reordering.
        IMenu imenu = new MenuImpl();
        return imenu.getCMenu(in);
    }

    public CacheResultSet getCMenuList(HashMap in) throws Exception
    {
        IMenu imenu = new MenuImpl();
        return imenu.getCMenuList(in);
    }

    /**
     * Calls MenuImpl.getCMenuListForModify, not getCMenuList; any difference in rows comes from
     * MenuImpl, not from this class.
     */
    public CacheResultSet getCMenuListForModify(HashMap in) throws Exception
    {
        IMenu imenu = new MenuImpl();
        return imenu.getCMenuListForModify(in);
    }

    /**
     * <pre>
     * 각 메뉴에 따른 권한이 있는지 조회
     * </pre>
     */
    public CacheResultSet getCMenuAuthListForUser(HashMap in) throws Exception
    {
        // No authority decision is made here; the rows are returned exactly as MenuImpl produces
        // them.
        IMenu imenu = new MenuImpl();
        return imenu.getCMenuAuthListForUser(in);
    }

    public CacheResultSet getCMenuListForUser(HashMap in) throws Exception
    {
        IMenu imenu = new MenuImpl();
        return imenu.getCMenuListForUser(in);
    }

    /**
     * Forwarded to MenuImpl.getOnlyMenuList with the caller's map.
     */
    public CacheResultSet getOnlyMenuList(HashMap in) throws Exception
    {
        IMenu imenu = new MenuImpl();
        return imenu.getOnlyMenuList(in);
    }

    /**
     * Forwarded to MenuImpl; any user ID the query needs must already be in the map.
     */
    public CacheResultSet getAllCuserMyMenuListByUserId(HashMap in) throws Exception
    {
        IMenu imenu = new MenuImpl();
        return imenu.getAllCuserMyMenuListByUserId(in);
    }

    public CacheResultSet getCGroup(HashMap in) throws Exception
    {
        // User, group and role queries from here through getAllCOffDutyUserListByUserId build a
        // new UserImpl per call.
        IUser iuser = new UserImpl();
        return iuser.getCGroup(in);
    }

    public CacheResultSet getCGroupList(HashMap in) throws Exception
    {
        IUser iuser = new UserImpl();
        return iuser.getCGroupList(in);
    }

    public CacheResultSet getCRoleList(HashMap in) throws Exception
    {
        IUser iuser = new UserImpl();
        return iuser.getCRoleList(in);
    }

    public CacheResultSet getCRole(HashMap in) throws Exception
    {
        IUser iuser = new UserImpl();
        return iuser.getCRole(in);
    }

    /**
     * Paired with getCUserListByWithDeleted; each calls its own UserImpl method, so the handling
     * of deleted users lives in UserImpl.
     */
    public CacheResultSet getCUserListByNotDel(HashMap in) throws Exception
    {
        IUser iuser = new UserImpl();
        return iuser.getCUserListByNotDel(in);
    }

    public CacheResultSet getCUserListByWithDeleted(HashMap in) throws Exception
    {
        IUser iuser = new UserImpl();
        return iuser.getCUserListByWithDeleted(in);
    }

    public CacheResultSet getCUser(HashMap in) throws Exception
    {
        IUser iuser = new UserImpl();
        return iuser.getCUser(in);
    }

    public CacheResultSet getCUserDetailListByUserId(HashMap in) throws Exception
    {
        IUser iusers = new UserImpl();
        return iusers.getCUserDetailListByUserId(in);
    }

    public CacheResultSet getAllCOffDutyUserListByUserId(HashMap in) throws Exception
    {
        // Reads off-duty users through UserImpl only; the IOffDutyHandler built by ClassFactory is
        // not used here.
        IUser iusers = new UserImpl();
        return iusers.getAllCOffDutyUserListByUserId(in);
    }

    public CacheResultSet getBizListByUser(HashMap in) throws Exception
    {
        // Authorization queries go to AuthImpl, which opens and closes its own DAO within the
        // call, so this class holds no connection.
        IAuth iauth = new AuthImpl();
        return iauth.getBizListByUser(in);
    }

    public CacheResultSet getUserListByBiz(HashMap in) throws Exception
    {
        IAuth iauth = new AuthImpl();
        return iauth.getUserListByBiz(in);
    }

    public CacheResultSet getBizListByGroupNRole(HashMap in) throws Exception
    {
        IAuth iauth = new AuthImpl();
        return iauth.getBizListByGroupNRole(in);
    }

    public CacheResultSet getGroupNRoleListByBiz(HashMap in) throws Exception
    {
        IAuth iauth = new AuthImpl();
        return iauth.getGroupNRoleListByBiz(in);
    }

    public CacheResultSet getCBizOnlyListByCondition(HashMap in) throws Exception
    {
        // Resource queries resume here and run through getCSWAttrListBySW, each on a new
        // ResourcesImpl.
        IResources iresources = new ResourcesImpl();
        return iresources.getCBizOnlyListByCondition(in);
    }

    public CacheResultSet getAllHdwList(HashMap in) throws Exception
    {
        IResources iresources = new ResourcesImpl();
        return iresources.getAllHdwList(in);
    }

    public CacheResultSet getByPrimaryKeyHdw(HashMap in) throws Exception
    {
        // Any key used for the lookup comes from the map; this class adds or checks none.
        IResources iresources = new ResourcesImpl();
        return iresources.getByPrimaryKeyHdw(in);
    }

    public CacheResultSet getCHdwAttrListByHdw(HashMap in) throws Exception
    {
        IResources iresources = new ResourcesImpl();
        return iresources.getCHdwAttrListByHdw(in);
    }

    public CacheResultSet getAllHdwInfoListByBiz(HashMap in) throws Exception
    {
        IResources iresources = new ResourcesImpl();
        return iresources.getAllHdwInfoListByBiz(in);
    }

    public CacheResultSet getAllCBizListByHdw(HashMap in) throws Exception
    {
        IResources iresources = new ResourcesImpl();
        return iresources.getAllCBizListByHdw(in);
    }

    public CacheResultSet getAllCSWInfoListByHdw(HashMap in) throws Exception
    {
        IResources iresources = new ResourcesImpl();
        return iresources.getAllCSWInfoListByHdw(in);
    }

    public CacheResultSet getAllCHdwInfoListBySW(HashMap in) throws Exception
    {
        IResources iresources = new ResourcesImpl();
        return iresources.getAllCHdwInfoListBySW(in);
    }

    /**
     * Differs from getAllCSWInfoListByHdw only in letter case and forwards to the ResourcesImpl
     * method of the same spelling, so callers must use the exact name.
     */
    public CacheResultSet getAllCSWInfoListByHDW(HashMap in) throws Exception
    {
        IResources iresources = new ResourcesImpl();
        return iresources.getAllCSWInfoListByHDW(in);
    }

    public CacheResultSet getAllSWList(HashMap in) throws Exception
    {
        IResources iresources = new ResourcesImpl();
        return iresources.getAllSWList(in);
    }

    public CacheResultSet getByPrimaryKeySW(HashMap in) throws Exception
    {
        IResources iresources = new ResourcesImpl();
        return iresources.getByPrimaryKeySW(in);
    }

    public CacheResultSet getCSWAttrListBySW(HashMap in) throws Exception
    {
        IResources iresources = new ResourcesImpl();
        return iresources.getCSWAttrListBySW(in);
    }

    /**
     * <pre>
     * 전체 그룹코드 정보 조회
     * </pre>
     */
    public CacheResultSet getAllCCdGrpList() throws Exception
    {
        // The only method here with no parameter map; it calls CodeImpl's no-argument group list
        // query directly.
        ICode icode = new CodeImpl();
        return icode.getAllCCdGrpList();
    }

    /**
     * <pre>
     * 그룹코드 정보 조회(단건)
     * </pre>
     */
    public CacheResultSet getCCdGrp(HashMap in) throws Exception
    {
        // Code queries each build a new CodeImpl; the map's keys are read by CodeImpl, not checked
        // here.
        ICode icode = new CodeImpl();
        return icode.getCCdGrp(in);
    }

    /**
     * <pre>
     * 그룹코드에 따른 모든 상세코드 조회
     * </pre>
     */
    public CacheResultSet getCCDListByGrpId(HashMap in) throws Exception
    {
        ICode icode = new CodeImpl();
        return icode.getCCDListByGrpId(in);
    }

    /**
     * <pre>
     * 코드 정보 조회(단건)
     * </pre>
     */
    public CacheResultSet getCCd(HashMap in) throws Exception
    {
        ICode icode = new CodeImpl();
        return icode.getCCd(in);
    }

    /**
     * <pre>
     * 코드 아이디에 따른 코드명 리스트 조회
     * </pre>
     */
    public CacheResultSet getCCdNmListByCdId(HashMap in) throws Exception
    {
        // Forwarded to CodeImpl.getCCdNmListByCdId with the caller's map.
        ICode icode = new CodeImpl();
        return icode.getCCdNmListByCdId(in);
    }

    /**
     * <pre>
     * 공지사항 리스트 조회
     * </pre>
     */
    public CacheResultSet getCNotiList(HashMap in) throws Exception
    {
        // Notice queries build a new NotiImpl on each call and pass the map through.
        INoti inoti = new NotiImpl();
        return inoti.getCNotiList(in);
    }

    /**
     * <pre>
     * 공지사항 상세 조회(단건)
     * </pre>
     */
    public CacheResultSet getCNoti(HashMap in) throws Exception
    {
        INoti inoti = new NotiImpl();
        return inoti.getCNoti(in);
    }

    /**
     * <pre>
     * 공지사항 첨부파일 리스트 조회
     * </pre>
     */
    public CacheResultSet getCAttachFileListByNotiId(HashMap in) throws Exception
    {
        INoti inoti = new NotiImpl();
        // Forwarded to NotiImpl.getCAttachFileListByNotiId; the result set is returned as built.
        return inoti.getCAttachFileListByNotiId(in);
    }
}
