package com.ixdevia.common.actions;

import com.ixdevia.common.server.common.CodeHandler;

import jspeed.websvc.Action;

/**
 * <pre>
 * 사용자 Action 의 Parent 클래스로 구성되며 , 각각의 Action 에서는 이 클래스를 상속받아야 한다.<br>
 */
public abstract class CommonAction extends Action{

	
	/** RCS ID */
	public static final String RCS_ID = "$Id: CommonAction.java,v 1.1 2012/06/01 02:26:40 devuser Exp $";
	/** Revision */
	public static final String RCS_REV = "$Revision: 1.1 $";

	
	/**
	 * <pre>
	 * getCodeValue
	 * </pre>
	 * @param groupName
	 * @param value
	 * @return String
	 * @throws Exception 
	 */
	public String getCodeValue(String groupName,String value) throws Exception{				
    	// Resolves the code name in the language held by the inherited langType field. Callers
    	// cannot choose the language per call.
    	return CodeHandler.getInstance().getCodeValue( groupName, value, langType );
    }
};
