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

-- users

[common.CuserDAO.findByPrimaryKey]
SELECT U.*, D.DEP_TITLE
  FROM C_USER U LEFT OUTER JOIN C_DEP_INFO D ON D.DEP_ID = U.DEP_ID
 WHERE U.USER_ID = #USER_ID#

[common.CuserDAO.findAll]
SELECT * FROM C_USER ORDER BY USER_ID

-- the user list; CuserDAO wraps it as SELECT * FROM (...) WHERE <KEYFIELD> LIKE '<KEYWORD>'
[common.CuserDAO.findAllByNotDel]
SELECT U.USER_ID, U.LOGIN_ID, U.USER_NM, U.DEP_ID, D.DEP_TITLE, U.POSITION_CODE, U.EMAIL, U.CELL_PHONE,
       U.ACTIVE_YN, U.DEL_YN, U.OFF_DUTY_YN, U.LAST_USE_DATE, U.CRE_DT
  FROM C_USER U LEFT OUTER JOIN C_DEP_INFO D ON D.DEP_ID = U.DEP_ID
 WHERE U.DEL_YN = 'N'
 ORDER BY U.USER_NM, U.USER_ID

-- the same with the removed users
[common.CuserDAO.findAllByWithDeleted]
SELECT U.USER_ID, U.LOGIN_ID, U.USER_NM, U.DEP_ID, D.DEP_TITLE, U.POSITION_CODE, U.EMAIL, U.CELL_PHONE,
       U.ACTIVE_YN, U.DEL_YN, U.OFF_DUTY_YN, U.LAST_USE_DATE, U.CRE_DT
  FROM C_USER U LEFT OUTER JOIN C_DEP_INFO D ON D.DEP_ID = U.DEP_ID
 ORDER BY U.USER_NM, U.USER_ID

[common.CuserDAO.getMaxId]
SELECT MAX(USER_ID) AS USER_ID FROM C_USER

[common.CuserDAO.login]
SELECT * FROM C_USER WHERE LOGIN_ID = #LOGIN_ID# AND USER_PWD = #USER_PWD# AND DEL_YN = 'N'

-- a new user counts as used when registered (LAST_USE_DATE) so the dormant check lets it log in;
-- UPD_DT (date of the password) stays empty: the first login asks for a new password
[common.CuserDAO.insert]
INSERT INTO C_USER (USER_ID, LOGIN_ID, USER_PWD, USER_NM, DEP_ID, POSITION_CODE, EMAIL, CELL_PHONE, SOC_NO, USER_IP,
       ACTIVE_YN, DEL_YN, PWD_FAIL_COUNT, LAST_USE_DATE, VALID_START_DT, VALID_END_DT, CRE_ID, CRE_DT)
VALUES (C_USER_SEQ.NEXTVAL, #LOGIN_ID#, #USER_PWD#, #USER_NM#, #DEP_ID#, #POSITION_CODE#, #EMAIL#, #CELL_PHONE#, #SOC_NO#,
       #USER_IP#, NVL(#ACTIVE_YN#, 'Y'), NVL(#DEL_YN#, 'N'), 0, #TODAY#, #VALID_START_DT#, #VALID_END_DT#,
       #SESS_USER_ID#, #TODAY#)

-- the whole record as the client sends it (my info: the stored row overlaid with the input)
[common.CuserDAO.update]
UPDATE C_USER SET LOGIN_ID = #LOGIN_ID#, USER_PWD = #USER_PWD#, USER_NM = #USER_NM#, DEP_ID = #DEP_ID#,
       POSITION_CODE = #POSITION_CODE#, EMAIL = #EMAIL#, CELL_PHONE = #CELL_PHONE#, SOC_NO = #SOC_NO#,
       ACTIVE_YN = #ACTIVE_YN#, PWD_FAIL_COUNT = #PWD_FAIL_COUNT#, VALID_START_DT = #VALID_START_DT#,
       VALID_END_DT = #VALID_END_DT#, UPD_ID = #SESS_USER_ID#
 WHERE USER_ID = #USER_ID#

-- a removed user stays, marked
[common.CuserDAO.delete]
UPDATE C_USER SET DEL_YN = 'Y', UPD_ID = #SESS_USER_ID# WHERE USER_ID = #USER_ID#

-- the logged-in user's own password; UPD_DT dates it for the password-age check
[common.CuserDAO.passwdUpdate]
UPDATE C_USER SET USER_PWD = #USER_PWD#, UPD_DT = #UPD_DT#, UPD_ID = #SESS_USER_ID# WHERE USER_ID = #SESS_USER_ID#

[common.CuserDAO.updateOffDutyYNByUserId]
UPDATE C_USER SET OFF_DUTY_YN = #OFF_DUTY_YN# WHERE USER_ID = #USER_ID#

-- the default department is the first one
[common.CuserDAO.updateUserDepIdToDefaultDepId]
UPDATE C_USER SET DEP_ID = (SELECT MIN(DEP_ID) FROM C_DEP_INFO) WHERE DEP_ID = #DEP_ID#

-- records a snapshot of CusergrouproleDAO.getHstData; nothing when it found no user
[common.CuserDAO.updateHst]
INSERT INTO C_USER_HST (USER_ID, LOGIN_ID, USER_NM, DEP_ID, POSITION_CODE, ACTIVE_YN, DEL_YN, GROUP_ROLE, UPD_ID, UPD_DT)
SELECT USER_ID, #LOGIN_ID#, #USER_NM#, #DEP_ID#, #POSITION_CODE#, #ACTIVE_YN#, #DEL_YN#, #GROUP_ROLE#, #UPD_ID#, #UPD_DT#
  FROM C_USER WHERE USER_ID = #USER_ID#

-- user details

[common.CuserdetailDAO.findCUserDetailListByUserId]
SELECT USER_ID, DETAIL_CD, DETAIL FROM C_USER_DETAIL WHERE USER_ID = #USER_ID# ORDER BY DETAIL_CD

[common.CuserdetailDAO.insert]
INSERT INTO C_USER_DETAIL (USER_ID, DETAIL_CD, DETAIL) VALUES (#USER_ID#, #DETAIL_CD#, #DETAIL#)

[common.CuserdetailDAO.deleteByUserId]
DELETE FROM C_USER_DETAIL WHERE USER_ID = #USER_ID#

-- user, group and role

[common.CusergrouproleDAO.findAll]
SELECT * FROM C_USER_GROUP_ROLE ORDER BY USER_ID, GROUP_ID, ROLE_ID

[common.CusergrouproleDAO.findByPrimaryKey]
SELECT * FROM C_USER_GROUP_ROLE WHERE USER_ID = #USER_ID# AND GROUP_ID = #GROUP_ID# AND ROLE_ID = #ROLE_ID#

[common.CusergrouproleDAO.findByKey]
SELECT * FROM C_USER_GROUP_ROLE WHERE USER_ID = #USER_ID# AND GROUP_ID = #GROUP_ID# AND ROLE_ID = #ROLE_ID#

[common.CusergrouproleDAO.findByGroupId]
SELECT * FROM C_USER_GROUP_ROLE WHERE GROUP_ID = ?

[common.CusergrouproleDAO.findByRoleId]
SELECT * FROM C_USER_GROUP_ROLE WHERE ROLE_ID = ?

[common.CusergrouproleDAO.insert]
INSERT INTO C_USER_GROUP_ROLE (USER_ID, GROUP_ID, ROLE_ID, CRE_ID, CRE_DT)
VALUES (#USER_ID#, #GROUP_ID#, #ROLE_ID#, #SESS_USER_ID#, #TODAY#)

[common.CusergrouproleDAO.insertHist]
INSERT INTO C_USER_GROUP_ROLE_HST (USER_ID, GROUP_ID, ROLE_ID, CRE_ID, CRE_DT)
VALUES (#USER_ID#, #GROUP_ID#, #ROLE_ID#, #CRE_ID#, #CRE_DT#)

-- the user's role in the group
[common.CusergrouproleDAO.update]
UPDATE C_USER_GROUP_ROLE SET ROLE_ID = #ROLE_ID#, CRE_ID = #SESS_USER_ID#, CRE_DT = #TODAY#
 WHERE USER_ID = #USER_ID# AND GROUP_ID = #GROUP_ID#

[common.CusergrouproleDAO.delete]
DELETE FROM C_USER_GROUP_ROLE WHERE USER_ID = #USER_ID# AND GROUP_ID = #GROUP_ID# AND ROLE_ID = #ROLE_ID#

[common.CusergrouproleDAO.deleteByUserId]
DELETE FROM C_USER_GROUP_ROLE WHERE USER_ID = #USER_ID#

[common.CusergrouproleDAO.deleteByGroupId]
DELETE FROM C_USER_GROUP_ROLE WHERE GROUP_ID = #GROUP_ID#

[common.CusergrouproleDAO.deleteByRoleId]
DELETE FROM C_USER_GROUP_ROLE WHERE ROLE_ID = #ROLE_ID#

-- the user now, with its group/roles as "GROUP_ID/ROLE_ID,...", stamped with who and when (for CuserDAO.updateHst)
[common.CusergrouproleDAO.getHstData]
SELECT U.USER_ID, U.LOGIN_ID, U.USER_NM, U.DEP_ID, U.POSITION_CODE, U.ACTIVE_YN, U.DEL_YN,
       (SELECT LISTAGG(G.GROUP_ID || '/' || G.ROLE_ID, ',') WITHIN GROUP (ORDER BY G.GROUP_ID, G.ROLE_ID)
          FROM C_USER_GROUP_ROLE G WHERE G.USER_ID = U.USER_ID) AS GROUP_ROLE,
       CAST(#SESS_USER_ID# AS NUMBER(10)) AS UPD_ID, CAST(#TODAY# AS VARCHAR2(14)) AS UPD_DT
  FROM C_USER U WHERE U.USER_ID = #USER_ID#

-- groups

-- the group, one row per member (user and role) it has
[common.CgroupDAO.findByPrimaryKey]
SELECT G.*, M.USER_ID, U.LOGIN_ID, U.USER_NM, M.ROLE_ID, R.ROLE_NM
  FROM C_GROUP G LEFT OUTER JOIN C_USER_GROUP_ROLE M ON M.GROUP_ID = G.GROUP_ID
       LEFT OUTER JOIN C_USER U ON U.USER_ID = M.USER_ID LEFT OUTER JOIN C_ROLE R ON R.ROLE_ID = M.ROLE_ID
 WHERE G.GROUP_ID = #GROUP_ID#
 ORDER BY U.USER_NM, M.ROLE_ID

-- groups whose name matches KEYWORD ('%word%', or '' for all)
[common.CgroupDAO.findAll]
SELECT * FROM C_GROUP WHERE GROUP_NM LIKE '%' || #KEYWORD# || '%' ORDER BY GROUP_NM, GROUP_ID

[common.CgroupDAO.insert]
INSERT INTO C_GROUP (GROUP_ID, GROUP_NM, GROUP_DESC, CRE_ID, CRE_DT)
VALUES (C_GROUP_SEQ.NEXTVAL, #GROUP_NM#, #GROUP_DESC#, #SESS_USER_ID#, #TODAY#)

[common.CgroupDAO.getMaxId]
SELECT MAX(GROUP_ID) AS GROUP_ID FROM C_GROUP

[common.CgroupDAO.update]
UPDATE C_GROUP SET GROUP_NM = #GROUP_NM#, GROUP_DESC = #GROUP_DESC#, UPD_ID = #SESS_USER_ID#, UPD_DT = #TODAY#
 WHERE GROUP_ID = #GROUP_ID#

[common.CgroupDAO.delete]
DELETE FROM C_GROUP WHERE GROUP_ID = #GROUP_ID#

-- roles

-- the role, one row per member (user and group) that has it
[common.CroleDAO.findByPrimaryKey]
SELECT R.*, M.USER_ID, U.LOGIN_ID, U.USER_NM, M.GROUP_ID, G.GROUP_NM
  FROM C_ROLE R LEFT OUTER JOIN C_USER_GROUP_ROLE M ON M.ROLE_ID = R.ROLE_ID
       LEFT OUTER JOIN C_USER U ON U.USER_ID = M.USER_ID LEFT OUTER JOIN C_GROUP G ON G.GROUP_ID = M.GROUP_ID
 WHERE R.ROLE_ID = #ROLE_ID#
 ORDER BY U.USER_NM, M.GROUP_ID

-- roles whose name matches KEYWORD ('%word%', or '' for all)
[common.CroleDAO.findAll]
SELECT * FROM C_ROLE WHERE ROLE_NM LIKE '%' || #KEYWORD# || '%' ORDER BY ROLE_NM, ROLE_ID

[common.CroleDAO.insert]
INSERT INTO C_ROLE (ROLE_ID, ROLE_NM, ROLE_DESC, CRE_ID, CRE_DT)
VALUES (C_ROLE_SEQ.NEXTVAL, #ROLE_NM#, #ROLE_DESC#, #SESS_USER_ID#, #TODAY#)

[common.CroleDAO.getMaxId]
SELECT MAX(ROLE_ID) AS ROLE_ID FROM C_ROLE

[common.CroleDAO.update]
UPDATE C_ROLE SET ROLE_NM = #ROLE_NM#, ROLE_DESC = #ROLE_DESC#, UPD_ID = #SESS_USER_ID#, UPD_DT = #TODAY#
 WHERE ROLE_ID = #ROLE_ID#

[common.CroleDAO.delete]
DELETE FROM C_ROLE WHERE ROLE_ID = #ROLE_ID#

-- off-duty delegation: the absent user OFF_USER_ID, the delegate AGENT_USER_ID; DEL_YN 'Y' once finished

[common.CoffdutyuserDAO.getNextSeq]
SELECT C_OFF_DUTY_USER_SEQ.NEXTVAL FROM DUAL

[common.CoffdutyuserDAO.insert]
INSERT INTO C_OFF_DUTY_USER (OFF_DUTY_ID, OFF_USER_ID, AGENT_USER_ID, OFF_DUTY_YN, OFF_DUTY_REASON,
       OFF_DUTY_START_DT, OFF_DUTY_EXPECT_DT, OFF_DUTY_DUE_DT, DEL_YN, CRE_ID, CRE_DT)
VALUES (#OFF_DUTY_ID#, #OFF_USER_ID#, #AGENT_USER_ID#, NVL(#OFF_DUTY_YN#, 'Y'), #OFF_DUTY_REASON#,
       #OFF_DUTY_START_DT#, #OFF_DUTY_EXPECT_DT#, #OFF_DUTY_DUE_DT#, 'N', #SESS_USER_ID#, TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'))

-- the current delegation of the absent user to the agent
[common.CoffdutyuserDAO.findByPrimaryKey]
SELECT * FROM C_OFF_DUTY_USER WHERE OFF_USER_ID = #OFF_USER_ID# AND AGENT_USER_ID = #AGENT_USER_ID# AND DEL_YN = 'N'

-- the absent user's delegation OFF_DUTY_ID, or without it the current one to AGENT_USER_ID
[common.CoffdutyuserDAO.update]
UPDATE C_OFF_DUTY_USER SET AGENT_USER_ID = #AGENT_USER_ID#, OFF_DUTY_YN = NVL(#OFF_DUTY_YN#, OFF_DUTY_YN),
       OFF_DUTY_REASON = #OFF_DUTY_REASON#, OFF_DUTY_START_DT = #OFF_DUTY_START_DT#,
       OFF_DUTY_EXPECT_DT = #OFF_DUTY_EXPECT_DT#, OFF_DUTY_DUE_DT = #OFF_DUTY_DUE_DT#
 WHERE OFF_USER_ID = #OFF_USER_ID# AND OFF_DUTY_ID = NVL(#OFF_DUTY_ID#, (SELECT MAX(OFF_DUTY_ID) FROM C_OFF_DUTY_USER
       WHERE OFF_USER_ID = #OFF_USER_ID# AND AGENT_USER_ID = #AGENT_USER_ID# AND DEL_YN = 'N'))

-- cancel: the delegation is taken back as if never made
[common.CoffdutyuserDAO.delete]
DELETE FROM C_OFF_DUTY_USER WHERE OFF_DUTY_ID = #OFF_DUTY_ID# AND OFF_USER_ID = #OFF_USER_ID#

-- finish: the delegation ends now
[common.CoffdutyuserDAO.updateDelYNById]
UPDATE C_OFF_DUTY_USER SET DEL_YN = #DEL_YN#, OFF_DUTY_DUE_DT = TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS')
 WHERE OFF_DUTY_ID = #OFF_DUTY_ID# AND OFF_USER_ID = #OFF_USER_ID#

[common.CoffdutyuserDAO.updateDelYNByOffUserId]
UPDATE C_OFF_DUTY_USER SET DEL_YN = #DEL_YN#, OFF_DUTY_DUE_DT = #OFF_DUTY_DUE_DT#
 WHERE OFF_USER_ID = #OFF_USER_ID# AND DEL_YN = 'N'

-- finishes the delegations whose expected end has passed
[common.CoffdutyuserDAO.finishByEndDt]
UPDATE C_OFF_DUTY_USER SET DEL_YN = 'Y', OFF_DUTY_DUE_DT = TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS')
 WHERE DEL_YN = 'N' AND OFF_DUTY_EXPECT_DT < TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS')

-- the current delegations, with the names of the absent user and of the agent
[common.CoffdutyuserDAO.findAllOffDutyUserList]
SELECT O.*, F.LOGIN_ID AS OFF_LOGIN_ID, F.USER_NM AS OFF_USER_NM, A.LOGIN_ID AS AGENT_LOGIN_ID, A.USER_NM AS AGENT_USER_NM
  FROM C_OFF_DUTY_USER O JOIN C_USER F ON F.USER_ID = O.OFF_USER_ID JOIN C_USER A ON A.USER_ID = O.AGENT_USER_ID
 WHERE O.DEL_YN = 'N'
 ORDER BY O.OFF_DUTY_ID

-- every delegation of the absent user USER_ID, finished ones too, newest first, with the agent's name
[common.CoffdutyuserDAO.findAllCOffDutyUserListByUserId]
SELECT O.*, A.LOGIN_ID AS AGENT_LOGIN_ID, A.USER_NM AS AGENT_USER_NM
  FROM C_OFF_DUTY_USER O JOIN C_USER A ON A.USER_ID = O.AGENT_USER_ID
 WHERE O.OFF_USER_ID = #USER_ID#
 ORDER BY O.OFF_DUTY_ID DESC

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
