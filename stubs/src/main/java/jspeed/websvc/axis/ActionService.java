/*
 * Stand-in for the jspeed framework (not available): the Axis RPC service with the one operation
 * HashMap execute(HashMap in). Arrays of the input become ArrayLists, then the configured action
 * handler runs the action named under "Action###".
 */
package jspeed.websvc.axis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jspeed.websvc.WebServiceConfig;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;

public class ActionService {
	public HashMap execute(HashMap in) throws Exception {
		MessageContext msgContext = MessageContext.getCurrentContext();
		for (Iterator it = in.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			entry.setValue(toList(entry.getValue()));
		}
		try {
			return WebServiceConfig.getInstance().createActionHandler(msgContext).execute(in);
		} catch (Exception e) {
			throw new AxisFault(e.getMessage() == null ? e.toString() : e.getMessage());
		}
	}

	private static Object toList(Object value) {
		if (!(value instanceof Object[]) && !(value instanceof List)) return value;
		Object[] items = value instanceof List ? ((List) value).toArray() : (Object[]) value;
		ArrayList list = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			list.add(toList(items[i]));
		}
		return list;
	}
}
