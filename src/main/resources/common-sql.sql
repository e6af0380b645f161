-- Named SQL statements of the common module, read by the jspeed stand-in's QueryService.
-- A line "[id]" starts a statement. #KEY# binds the value of KEY of the caller's map; $KEY$ is
-- pasted as text. Statements that callers run with an Object[] use JDBC '?' in order.

-- ===== login (core) =====

[common.CuserDAO.findByLoginId]
SELECT U.*, D.DEP_TITLE
  FROM C_USER U LEFT OUTER JOIN C_DEP_INFO D ON D.DEP_ID = U.DEP_ID
 WHERE U.LOGIN_ID = #LOGIN_ID#

[common.CuserDAO.loginFail]
UPDATE C_USER SET PWD_FAIL_COUNT = PWD_FAIL_COUNT + 1 WHERE USER_ID = #USER_ID#

-- a lock counts the failed login that caused it
[common.CuserDAO.updateActiveYN]
UPDATE C_USER SET ACTIVE_YN = #ACTIVE_YN#, PWD_FAIL_COUNT = PWD_FAIL_COUNT + 1 WHERE USER_ID = #USER_ID#

[common.CuserDAO.loginSuccess]
UPDATE C_USER SET LAST_USE_DATE = #LAST_USE_DATE#, PWD_FAIL_COUNT = 0 WHERE USER_ID = #USER_ID#

[common.CusergrouproleDAO.findByUserId]
SELECT USER_ID, GROUP_ID, ROLE_ID FROM C_USER_GROUP_ROLE WHERE USER_ID = ?

-- the user's delegations: one row per absent user (USER_ID) the user is agent of
[common.CoffdutyuserDAO.findUserOffDutyByAgentId]
SELECT O.OFF_DUTY_ID, O.OFF_USER_ID AS USER_ID, U.LOGIN_ID, U.USER_NM, O.AGENT_USER_ID,
       O.OFF_DUTY_REASON, O.OFF_DUTY_START_DT, O.OFF_DUTY_EXPECT_DT
  FROM C_OFF_DUTY_USER O JOIN C_USER U ON U.USER_ID = O.OFF_USER_ID
 WHERE O.AGENT_USER_ID = #USER_ID# AND O.DEL_YN = 'N'

[common.CoffdutyuserDAO.findActiveOffDutyListByUserId]
SELECT * FROM C_OFF_DUTY_USER WHERE OFF_USER_ID = ? AND DEL_YN = 'N'

-- ===== access report =====

[common.CaccessreportDAO.findActiveConfigAll]
SELECT * FROM C_ACCESS_CONF WHERE USE_YN = 'Y'

[common.CaccessreportDAO.deleteByUserId]
DELETE FROM C_ACCESS_REPORT WHERE USER_ID = #USER_ID#

-- a removed menu is no longer reported
[common.CaccessreportDAO.deleteByMenuActId]
DELETE FROM C_ACCESS_CONF WHERE ACCESS_MENU_ACT_ID = #MENU_ACT_ID#

-- ===== users, groups, roles, off-duty =====

-- (none yet)

-- ===== codes, messages and system settings =====

[common.CcdnmDAO.findByPrimaryKey]
SELECT * FROM C_CD_NM WHERE CD_ID = #CD_ID# AND LANG_CD = #LANG_CD#

[common.CcdDAO.findActiveAll]
SELECT C.CD_GRP_ID, C.CD_ID, N.LANG_CD, N.DISPLAY_NM, C.CD_ETC
  FROM C_CD C JOIN C_CD_NM N ON N.CD_ID = C.CD_ID
 WHERE C.DEL_YN = 'N'
 ORDER BY C.CD_GRP_ID, C.DISPLAY_ORDER

[common.CcdDAO.findCCDListByGrpId]
SELECT C.CD_ID, C.CD_GRP_ID, C.DISPLAY_ORDER, C.CD_ETC, N.LANG_CD, N.DISPLAY_NM
  FROM C_CD C JOIN C_CD_NM N ON N.CD_ID = C.CD_ID
 WHERE C.CD_GRP_ID = #CD_GRP_ID# AND C.DEL_YN = 'N'
 ORDER BY C.DISPLAY_ORDER, N.LANG_CD

[common.CcdgrpDAO.findByPrimaryKey]
SELECT * FROM C_CD_GRP WHERE CD_GRP_ID = #CD_GRP_ID#

[common.CcdgrpDAO.findAll]
SELECT * FROM C_CD_GRP ORDER BY CD_GRP_ID

[common.CcdgrpDAO.insert]
INSERT INTO C_CD_GRP (CD_GRP_ID, CD_GRP_NM, EDIT_YN) VALUES (#CD_GRP_ID#, #CD_GRP_NM#, NVL(#EDIT_YN#, 'Y'))

[common.CcdgrpDAO.update]
UPDATE C_CD_GRP SET CD_GRP_NM = #CD_GRP_NM#, EDIT_YN = NVL(#EDIT_YN#, EDIT_YN) WHERE CD_GRP_ID = #CD_GRP_ID#

[common.CcdgrpDAO.delete]
DELETE FROM C_CD_GRP WHERE CD_GRP_ID = #CD_GRP_ID#

-- the code with its name in the session's language
[common.CcdDAO.findByPrimaryKey]
SELECT C.*, N.LANG_CD, N.DISPLAY_NM
  FROM C_CD C LEFT OUTER JOIN C_CD_NM N ON N.CD_ID = C.CD_ID AND N.LANG_CD = NVL(#SESS_LANG_TYPE#, 'ko-KR')
 WHERE C.CD_ID = #CD_ID#

[common.CcdDAO.findAll]
SELECT * FROM C_CD ORDER BY CD_GRP_ID, DISPLAY_ORDER

[common.CcdDAO.findByGrpId]
SELECT * FROM C_CD WHERE CD_GRP_ID = #CD_GRP_ID# ORDER BY DISPLAY_ORDER

-- the next display order in the group; no row when the group does not exist
[common.CcdDAO.findMaxDisplayOrderByCdGrpId]
SELECT NVL(MAX(C.DISPLAY_ORDER), 0) + 1 AS DISPLAY_ORDER
  FROM C_CD_GRP G LEFT OUTER JOIN C_CD C ON C.CD_GRP_ID = G.CD_GRP_ID
 WHERE G.CD_GRP_ID = #CD_GRP_ID#
 GROUP BY G.CD_GRP_ID

[common.CcdDAO.insert]
INSERT INTO C_CD (CD_ID, CD_GRP_ID, DISPLAY_ORDER, CD_ETC, DEL_YN)
VALUES (#CD_ID#, #CD_GRP_ID#, NVL(#DISPLAY_ORDER#, 0), #CD_ETC#, 'N')

[common.CcdDAO.update]
UPDATE C_CD SET CD_GRP_ID = NVL(#CD_GRP_ID#, CD_GRP_ID), DISPLAY_ORDER = NVL(#DISPLAY_ORDER#, DISPLAY_ORDER), CD_ETC = #CD_ETC#
 WHERE CD_ID = #CD_ID#

[common.CcdDAO.updateDelYN]
UPDATE C_CD SET DEL_YN = NVL(#DEL_YN#, 'Y') WHERE CD_ID = #CD_ID#

[common.CcdDAO.delete]
DELETE FROM C_CD WHERE CD_ID = #CD_ID#

[common.CcdnmDAO.findAll]
SELECT * FROM C_CD_NM ORDER BY CD_ID, LANG_CD

[common.CcdnmDAO.findListByCdId]
SELECT * FROM C_CD_NM WHERE CD_ID = #CD_ID# ORDER BY LANG_CD

[common.CcdnmDAO.insert]
INSERT INTO C_CD_NM (CD_ID, LANG_CD, DISPLAY_NM) VALUES (#CD_ID#, #LANG_CD#, #DISPLAY_NM#)

[common.CcdnmDAO.update]
UPDATE C_CD_NM SET DISPLAY_NM = #DISPLAY_NM# WHERE CD_ID = #CD_ID# AND LANG_CD = #LANG_CD#

-- every name of the code (the action inserts the new ones after)
[common.CcdnmDAO.delete]
DELETE FROM C_CD_NM WHERE CD_ID = #CD_ID#

[common.CsysDAO.findAll]
SELECT * FROM C_SYS ORDER BY FIELD_NAME

[common.CsysDAO.findEditableAll]
SELECT * FROM C_SYS WHERE EDIT_YN = 'Y' ORDER BY FIELD_NAME

[common.CsysDAO.updateValue]
UPDATE C_SYS SET FIELD_VALUE = ? WHERE FIELD_NAME = ?

-- ===== menus and menu authorities =====

-- menus the user may use, given to the user or to one of the user's group/roles
[common.CmenuactDAO.findActiveMenuAuthlForUser]
SELECT PKG_ID, PAR_MENU_ACT_ID, MENU_ACT_ID FROM C_USER_MENU_ACT_AUTH
 WHERE USER_ID = #USER_ID# AND ACCESS_YN = 'Y'
UNION
SELECT A.PKG_ID, A.PAR_MENU_ACT_ID, A.MENU_ACT_ID
  FROM C_GROUP_ROLE_MENU_ACT_AUTH A JOIN C_USER_GROUP_ROLE G ON G.GROUP_ID = A.GROUP_ID AND G.ROLE_ID = A.ROLE_ID
 WHERE G.USER_ID = #USER_ID# AND A.ACCESS_YN = 'Y'

[common.CusermenuactauthDAO.deleteByUserId]
DELETE FROM C_USER_MENU_ACT_AUTH WHERE USER_ID = #USER_ID#

[common.CgrouprolemenuactauthDAO.deleteByGroupId]
DELETE FROM C_GROUP_ROLE_MENU_ACT_AUTH WHERE GROUP_ID = #GROUP_ID#

[common.CgrouprolemenuactauthDAO.deleteByRoleId]
DELETE FROM C_GROUP_ROLE_MENU_ACT_AUTH WHERE ROLE_ID = #ROLE_ID#

-- ===== businesses, business authorities, departments, hardware and software =====

[common.CuserbizauthDAO.deleteByUserId]
DELETE FROM C_USER_BIZ_AUTH WHERE USER_ID = #USER_ID#

[common.CgrouprolebizauthDAO.deleteByGroupId]
DELETE FROM C_GROUP_ROLE_BIZ_AUTH WHERE GROUP_ID = #GROUP_ID#

[common.CgrouprolebizauthDAO.deleteByRoleId]
DELETE FROM C_GROUP_ROLE_BIZ_AUTH WHERE ROLE_ID = #ROLE_ID#

-- departments matching KEYWORD ('%word%', or '' for all)
[common.CdepinfoDAO.findAll]
SELECT D.*, P.DEP_TITLE AS PAR_DEP_TITLE
  FROM C_DEP_INFO D LEFT OUTER JOIN C_DEP_INFO P ON P.DEP_ID = D.PAR_DEP_ID
 WHERE D.DEP_TITLE LIKE '%' || #KEYWORD# || '%'
 ORDER BY D.DISPLAY_ORDER, D.DEP_ID

-- ===== notices =====

-- (none yet)

-- ===== end =====
