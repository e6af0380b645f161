package com.ixdevia.common.server.user.impl;

import com.ixdevia.common.dao.CoffdutyuserDAO;
import com.ixdevia.common.server.user.IOffDutyHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jspeed.base.jdbc.CacheResultSet;
import jspeed.base.property.PropertyService;
import jspeed.base.query.DBAssistant;

/**
 * Every lookup reads the DAO directly; nothing is cached here, and the on* event hooks do nothing.
 */
public class OffDutyHandler implements IOffDutyHandler {

	/**
	 * 부재자 List를 Map형태로 반환한다. Map의 Key는 부재자 사용자ID, Value는 대리인 사용자ID이다.
	 */
	public HashMap getOffDutyMapByOffUserId() throws Exception {
		return reloadOffDutyMapByOffUserId();
	}

	/**
	 * 부재자ID에 현재 유효한 부재 정보 목록을 반환한다.
	 *
	 * @param userId 부재자 ID
	 * @return 부재 정보(대리인 USER_ID 포함) Map의 List
	 */
	public List getOffDutyMapByOffUserId(Object userId) throws Exception {
		return getOffDutyMapByOffUserId(null, userId);
	}

	/**
	 * 해당 사용자의 대리인을 반환한다.(여러 명일 경우 첫번째 사람만.)
	 *
	 * @param userId 부재자 ID
	 * @return 대리인 ID
	 */
	public BigDecimal getAgentByOffUserId(Object userId) throws Exception {
		// Only the first row's AGENT_USER_ID is returned, so the DAO's row order decides which
		// agent wins.
		List list = getOffDutyMapByOffUserId(userId);
		if(list != null && list.size()>0) {
			return (BigDecimal)((HashMap)list.get(0)).get("AGENT_USER_ID");
		} else {
			return null;
		}
	}

	/**
	 * 부재자 정보를 Table에서 직접 조회한다.
	 *
	 * @param dba 이미 열려 있었던 context 필요시 tr 밖에서는 null을 파라미터로 줄 것
	 * @param userId 부재자 ID
	 * @return 부재 정보(대리인 USER_ID 포함) Map의 List
	 */
	public List getOffDutyMapByOffUserId(DBAssistant dba, Object userId) throws Exception {
		// With a caller's DBAssistant, the DAO shares that context and stays open for the caller
		// to manage. With null, a DAO is opened here and closed in finally.
		CoffdutyuserDAO offDao = null;
		if (dba == null) {
			offDao = new CoffdutyuserDAO();
		} else {
			offDao = new CoffdutyuserDAO(dba);
		}
		try {
			CacheResultSet rs = offDao.findActiveOffDutyListByUserId(userId);
			ArrayList list = new ArrayList();
			while(rs.next()) {
				list.add(rs.getMap());
			}
			return list;
		} finally {
			if (dba == null) {
				offDao.close();
			}
		}
	}

	public List getOffDutyByAgentId(DBAssistant dba, HashMap param) throws Exception{
		// Always uses the given DBAssistant and never closes the DAO; the caller owns it.
		CoffdutyuserDAO offDao = new CoffdutyuserDAO(dba);
		CacheResultSet rs = offDao.findUserOffDutyByAgentId(param);
		ArrayList list = new ArrayList();
		while(rs.next()) {
			list.add(rs.getMap());
		}
		return list;
	}
	/**
	 * 부재자 여부를 판단한다.
	 *
	 * @param agentId 부재자를 담당하는 대리인ID
	 * @param offUserId 부재자 ID
	 * @return 부재자로 등록되어 있으면 true
	 */
	public boolean isOffDuty(BigDecimal offUserId, BigDecimal agentId) {

		HashMap param = new HashMap();
		param.put("USER_ID", agentId);
		CoffdutyuserDAO offDao = null;

		try {

			offDao = new CoffdutyuserDAO();
			CacheResultSet rs = offDao.findUserOffDutyByAgentId(param);
	        while(rs.next()){
	            // BigDecimal.equals also compares scale, so 1 and 1.0 do not match.
	            if(rs.getObject("USER_ID").equals(offUserId)){
	            	return true;
	            }
	        }

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (offDao != null) offDao.close();
		}
		return false;
	}

	/**
	 * 부재자와 대리인 정보를 Map으로 반환한다.
	 *
	 * @return Key는 부재자 사용자ID, Value는 부재 정보 Map
	 */
	public HashMap getOffDutyMapNameIncludeByOffUserId() throws Exception {
		HashMap result = new HashMap();
		CoffdutyuserDAO dao = new CoffdutyuserDAO();
		try {
			CacheResultSet rs = dao.findAllOffDutyUserList();
			while(rs.next()) {
				// Keyed by OFF_USER_ID, so when several rows share an off user only the last one
				// is kept. reloadOffDutyMapByOffUserId does the same.
				result.put(rs.getObject("OFF_USER_ID"), rs.getMap());
			}
			return result;
		} finally {
			dao.close();
		}
	}

	/**
	 * 부재자 상태인지를 판단한다.
	 * @param id 사용자 ID
	 * @return 현재 부재 중이면 true
	 */
	public boolean isOffDutyIng(BigDecimal id) {
		try {
			List list = this.getOffDutyMapByOffUserId(id);
			if(list == null || list.size() == 0) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * 부재자 목록을 DB에서 다시 읽어 Map(부재자ID -> 대리인ID)으로 반환한다.
	 */
	public HashMap reloadOffDutyMapByOffUserId() throws Exception {
		HashMap result = new HashMap();
		CoffdutyuserDAO dao = new CoffdutyuserDAO();
		try {
			CacheResultSet rs = dao.findAllOffDutyUserList();
			while(rs.next()) {
				result.put(rs.getObject("OFF_USER_ID"), rs.getObject("AGENT_USER_ID"));
			}
			return result;

		} finally {
			dao.close();
		}
	}

	/**
	 * Map안에 있는 List에 부재자ID를 넣는다.
	 */
	private void addOffUserId(HashMap map, Object agentId, Object offUserId) {
		// The list for an agent is created on first use, and duplicate off user ids are kept.
		ArrayList list = (ArrayList)map.get(agentId);
		if(list == null) {
			list = new ArrayList();
			map.put(agentId, list);
		}
		list.add(offUserId);
	}

	/**
	 * 부재자 등록시 호출 되는 Event Handler
	 */
	public void onAdd(HashMap param) throws Exception {
	}

	/**
	 * 부재자 항목 변경시 호출 되는 Event Handler
	 */
	public void onUpdate(HashMap param) throws Exception {
	}

	/**
	 * 부재자 삭제시 호출 되는 Event Handler
	 */
	public void onCancel(HashMap param) throws Exception {
	}

	/**
	 * 부재 종료 처리시 호출 되는 Event Handler
	 */
	public void onFinish(HashMap param) throws Exception {
	}

	/**
	 * 부재자 type을 반환한다.
	 *
	 * @return 부재자 type
	 */
	public int getType() throws Exception {
		// A non-numeric common.offduty.type yields 1, the same as when it is missing.
		String temp = PropertyService.getInstance().getProperty("common.config", "common.offduty.type", "1");
		try {
			return Integer.parseInt(temp);
		} catch (Exception e){
			return 1;
		}
	}
}
