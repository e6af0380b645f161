/*
 * Keeps one lazily created factory, guarded by a synchronized accessor, and builds off-duty
 * handlers by reflection from a class name in the servlet context init parameters, or from a
 * default.
 */
package com.ixdevia.common.server;

import com.ixdevia.common.server.user.IOffDutyHandler;

import jspeed.base.internal.BaseServletContextListener;

/** 팩토리 클래스
 *
 */

public class ClassFactory {
    private static ClassFactory instance = null;
    public static synchronized ClassFactory getInstance()
    {
        if(instance == null)
            instance = new ClassFactory();
        return instance;
    }
    private ClassFactory()
    {
    }

    /** 휴직자에 대한 처리를 하기 위해 IOffDutyHandler객체 생성
     * @return IOffDutyHandler
     */
    public IOffDutyHandler getOffDutyHandler() throws Exception
    {
	String className = (String)BaseServletContextListener.getInitParam().get("common.user.offDutyHandler.className");
	if(className == null)
	{
	    className = "com.ixdevia.common.server.user.impl.OffDutyHandler"; //default
	}

	// Each call builds a new instance, so the named class needs an accessible no-argument
	// constructor.
	return (IOffDutyHandler) Class.forName(className).newInstance();
    }
}
