-- Seed data of the common module: what the code takes as given.

-- ===== login (core) =====

INSERT INTO C_DEP_INFO (DEP_ID, PAR_DEP_ID, DEP_TITLE, DISPLAY_DEPTH, DISPLAY_ORDER, DEFAULT_YN) VALUES (1, 0, '기본 조직', 1, 1, 'Y');

-- the administrator (login id in common.adminRoleId of common.config); password admin1234 through Cipher
INSERT INTO C_USER (USER_ID, LOGIN_ID, USER_PWD, USER_NM, DEP_ID, ACTIVE_YN, DEL_YN, PWD_FAIL_COUNT, LAST_USE_DATE, CRE_DT, UPD_DT)
VALUES (1, 'admin', 'ac9689e2272427085e35b9d3e3e8bed88cb3434828b43b86fc0596cad4c6e270', '관리자', 1, 'Y', 'N', 0,
	TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'), TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'), TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'));

-- ===== access report =====

-- (none yet)

-- ===== users, groups, roles, off-duty =====

-- (none yet)

-- ===== codes, messages and system settings =====

-- code groups that the code names; 9000 holds the messages
INSERT INTO C_CD_GRP (CD_GRP_ID, CD_GRP_NM, EDIT_YN) VALUES ('2000', '시스템 코드', 'N');
INSERT INTO C_CD_GRP (CD_GRP_ID, CD_GRP_NM, EDIT_YN) VALUES ('2100', '직위', 'N');
INSERT INTO C_CD_GRP (CD_GRP_ID, CD_GRP_NM, EDIT_YN) VALUES ('4400', '시스템 코드 4400', 'N');
INSERT INTO C_CD_GRP (CD_GRP_ID, CD_GRP_NM, EDIT_YN) VALUES ('4500', '시스템 코드 4500', 'N');
INSERT INTO C_CD_GRP (CD_GRP_ID, CD_GRP_NM, EDIT_YN) VALUES ('4600', '시스템 코드 4600', 'N');
INSERT INTO C_CD_GRP (CD_GRP_ID, CD_GRP_NM, EDIT_YN) VALUES ('9000', '메시지', 'N');

-- positions (group 2100)
INSERT INTO C_CD (CD_ID, CD_GRP_ID, DISPLAY_ORDER) VALUES ('2101', '2100', 1);
INSERT INTO C_CD (CD_ID, CD_GRP_ID, DISPLAY_ORDER) VALUES ('2102', '2100', 2);
INSERT INTO C_CD (CD_ID, CD_GRP_ID, DISPLAY_ORDER) VALUES ('2103', '2100', 3);
INSERT INTO C_CD_NM (CD_ID, LANG_CD, DISPLAY_NM) VALUES ('2101', 'ko-KR', '사원');
INSERT INTO C_CD_NM (CD_ID, LANG_CD, DISPLAY_NM) VALUES ('2101', 'en-US', 'Staff');
INSERT INTO C_CD_NM (CD_ID, LANG_CD, DISPLAY_NM) VALUES ('2102', 'ko-KR', '대리');
INSERT INTO C_CD_NM (CD_ID, LANG_CD, DISPLAY_NM) VALUES ('2102', 'en-US', 'Assistant Manager');
INSERT INTO C_CD_NM (CD_ID, LANG_CD, DISPLAY_NM) VALUES ('2103', 'ko-KR', '과장');
INSERT INTO C_CD_NM (CD_ID, LANG_CD, DISPLAY_NM) VALUES ('2103', 'en-US', 'Manager');

-- messages (group 9000); {..} is replaced by the code that shows the message
INSERT INTO C_CD (CD_ID, CD_GRP_ID, DISPLAY_ORDER)
SELECT X, '9000', ROWNUM FROM (VALUES ('6061'), ('6062'), ('6063'), ('6064'), ('9902'), ('9903'), ('9904'), ('9905'), ('9906'),
	('9907'), ('9908'), ('9909'), ('9910'), ('9912'), ('9913'), ('9914'), ('9916'), ('9918'), ('9920'), ('9921'), ('9922'),
	('9923'), ('9924'), ('9925'), ('9926'), ('9927'), ('9928'), ('9929'), ('9930'), ('9931'), ('9932'), ('9933')) T(X);
INSERT INTO C_CD_NM (CD_ID, LANG_CD, DISPLAY_NM) VALUES
	('6061', 'ko-KR', '업로드한 목록에 같은 업무명이 있습니다.'),
	('6061', 'en-US', 'The upload names the same business twice.'),
	('6062', 'ko-KR', '상위 업무를 찾을 수 없습니다.'),
	('6062', 'en-US', 'Parent business not found.'),
	('6063', 'ko-KR', '업무와 상위 업무가 같습니다.'),
	('6063', 'en-US', 'A business cannot be its own parent.'),
	('6064', 'ko-KR', '업로드한 업무명이 없습니다.'),
	('6064', 'en-US', 'The upload holds no business names.'),
	('9902', 'ko-KR', '같은 조직이 있거나 자기 자신을 상위 조직으로 지정할 수 없습니다.'),
	('9902', 'en-US', 'The department exists already, or it cannot be its own parent.'),
	('9903', 'ko-KR', '처리할 수 없습니다.'),
	('9903', 'en-US', 'The request cannot be processed.'),
	('9904', 'ko-KR', '같은 이름의 업무가 있습니다.'),
	('9904', 'en-US', 'A business of the same name exists.'),
	('9905', 'ko-KR', '{COUNT}회 로그인 실패로 계정이 LOCK되었습니다.'),
	('9905', 'en-US', 'The account is locked after {COUNT} failed logins.'),
	('9906', 'ko-KR', '사용 중단된 계정입니다.'),
	('9906', 'en-US', 'The account is disabled.'),
	('9907', 'ko-KR', '{COUNT}회 이상 로그인 실패하면 계정이 LOCK됩니다.'),
	('9907', 'en-US', 'The account will be locked after {COUNT} failed logins.'),
	('9908', 'ko-KR', '아이디 없음'),
	('9908', 'en-US', 'No such login id.'),
	('9909', 'ko-KR', '로그인 불가'),
	('9909', 'en-US', 'Login not allowed.'),
	('9910', 'ko-KR', '이미 사용 중인 아이디입니다.'),
	('9910', 'en-US', 'The login id is in use.'),
	('9912', 'ko-KR', '관리자 계정은 삭제할 수 없습니다.'),
	('9912', 'en-US', 'The administrator account cannot be deleted.'),
	('9913', 'ko-KR', '상위 메뉴 {MENU_ACT_ID}가 여러 곳에 매핑되어 있습니다.'),
	('9913', 'en-US', 'The parent menu {MENU_ACT_ID} is mapped more than once.'),
	('9914', 'ko-KR', '상위 업무 {BIZ_ID}가 여러 곳에 매핑되어 있습니다.'),
	('9914', 'en-US', 'The parent business {BIZ_ID} is mapped more than once.'),
	('9916', 'ko-KR', '그룹을 만든 사용자만 수정할 수 있습니다.'),
	('9916', 'en-US', 'You can''t modify group because your are not group creator.'),
	('9918', 'ko-KR', '이미 삭제된 사용자입니다.'),
	('9918', 'en-US', 'The user is deleted already.'),
	('9920', 'ko-KR', '입력값이 올바르지 않습니다.'),
	('9920', 'en-US', 'The input is not valid.'),
	('9921', 'ko-KR', '조직 {DEP_TITLE}을 찾을 수 없습니다.'),
	('9921', 'en-US', 'Department {DEP_TITLE} not found.'),
	('9922', 'ko-KR', '직위 {POSITION_CODE}를 찾을 수 없습니다.'),
	('9922', 'en-US', 'Position {POSITION_CODE} not found.'),
	('9923', 'ko-KR', '해당 언어 없음'),
	('9923', 'en-US', 'No menu in this language.'),
	('9924', 'ko-KR', '업무에 매핑된 조직은 삭제할 수 없습니다.'),
	('9924', 'en-US', 'The department is mapped to a business.'),
	('9925', 'ko-KR', '소속 사용자가 있는 조직은 삭제할 수 없습니다.'),
	('9925', 'en-US', 'The department has users.'),
	('9926', 'ko-KR', '그룹에 속한 사용자가 있어 삭제할 수 없습니다.'),
	('9926', 'en-US', 'You can''t delete group because user belonged to the group.'),
	('9927', 'ko-KR', '역할을 가진 사용자가 있어 삭제할 수 없습니다.'),
	('9927', 'en-US', 'The role is still given to users.'),
	('9928', 'ko-KR', '매핑된 소프트웨어가 있는 하드웨어는 삭제할 수 없습니다.'),
	('9928', 'en-US', 'The hardware still has software mapped.'),
	('9929', 'ko-KR', '코드 {CD_ID}가 이미 있습니다.'),
	('9929', 'en-US', 'Code {CD_ID} exists already.'),
	('9930', 'ko-KR', '로그인 불가!! 장기미접속자'),
	('9930', 'en-US', 'Login not allowed: the account was not used for too long.'),
	('9931', 'ko-KR', '상위 메뉴는 하나만 선택할 수 있습니다.'),
	('9931', 'en-US', 'Select one parent menu only.'),
	('9932', 'ko-KR', '하위 메뉴가 있는 메뉴는 상위 메뉴를 바꿀 수 없습니다.'),
	('9932', 'en-US', 'A menu with child menus cannot change its parent.'),
	('9933', 'ko-KR', '유효하지 않은 유저입니다.'),
	('9933', 'en-US', 'The user is not valid now.');

-- system settings read by the code (SysHandler.getDefaultTargetDB)
INSERT INTO C_SYS (FIELD_NAME, FIELD_VALUE, FIELD_DESC, EDIT_YN) VALUES ('DEFAULT_TARGET_DB_TYPE', 'ORACLE', '기본 대상 DB 종류', 'Y');

-- ===== menus and menu authorities =====

-- the root menu (its own parent) and one package under it
INSERT INTO C_MENU_ACT (MENU_ACT_ID, MENU_TYPE, USE_YN, CRE_ID, CRE_DT) VALUES
	('DUMMY_ROOT', 'P', 'Y', 1, TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS')),
	('COMMON', 'P', 'Y', 1, TO_CHAR(SYSDATE, 'YYYYMMDDHH24MISS'));
INSERT INTO C_MENU_DISPLAY (MENU_ACT_ID, LANG_CD, DISPLAY_NM) VALUES
	('DUMMY_ROOT', 'ko-KR', '전체 메뉴'),
	('DUMMY_ROOT', 'en-US', 'All menus'),
	('COMMON', 'ko-KR', '공통 관리'),
	('COMMON', 'en-US', 'Common administration');
INSERT INTO C_PKG_MENU_MAP (PKG_ID, PAR_MENU_ACT_ID, MENU_ACT_ID, DISPLAY_ORDER) VALUES
	(0, 'DUMMY_ROOT', 'DUMMY_ROOT', 0),
	(1, 'DUMMY_ROOT', 'COMMON', 1);

-- ===== businesses, business authorities, departments, hardware and software =====

-- department 0: the root, parent of the top-level departments and department of imported businesses
INSERT INTO C_DEP_INFO (DEP_ID, PAR_DEP_ID, DEP_TITLE, DISPLAY_DEPTH, DISPLAY_ORDER) VALUES (0, 0, '전체 조직', 0, 0);

-- business 0: the root, parent of the top-level businesses of package 3 (the business package)
INSERT INTO C_BIZ (BIZ_ID, BIZ_NM, BIZ_DESC, DISPLAY_DEPTH, DISPLAY_ORDER, DEL_YN, EDIT_YN) VALUES (0, '업무', '최상위 업무', 0, 0, 'N', 'N');
INSERT INTO C_PKG_BIZ_MAP (PKG_ID, PAR_BIZ_ID, BIZ_ID) VALUES (3, 0, 0);
INSERT INTO C_BIZ_DEP_MAP (BIZ_ID, DEP_ID) VALUES (0, 0);

-- ===== notices =====

-- (none yet)

-- ===== end =====
