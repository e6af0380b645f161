/*
 * Turns ArrayList-based parameters into Object arrays and checks that lists hold matching sizes.
 * fetchArrayOfArray wraps a String in a one-element array. An outer list of size one yields its
 * first inner list, and any other outer list has all its inner lists concatenated. The Object
 * overload of validCntCheck records the first size it sees in arrayCnt, so one helper instance
 * checks later lists against that first size.
 */
package com.ixdevia.common.actions.common.util;

import java.util.ArrayList;

public class ArrayHelper { 
	
	/**
	 * -1 means no size has been recorded yet; validCntCheck(Object) sets it once and nothing
	 * resets it.
	 */
	private int arrayCnt = -1;
	
	public ArrayHelper() { 
		
	}
	
	//------------------------------------------------------//
	//	다양한 형태의 ArrayList 를 Object[] 형태로 리턴한다. 
	//	String 이 들어올 경우, 1이 선언된 Object[] 를 리턴한다.
	//	1차원, 2차원을 지원한다.
	//------------------------------------------------------//
	public Object[] fetchArrayOfArray(Object param ) throws Exception { 
		ArrayList tmp = null;
		if(param == null) return null;
		if(param instanceof String) { 
			return new Object[] { param };
		} else if (getDimension(param) == 1) { 
			tmp = fetchArray(param);
		} else { 
			tmp = fetchArray2Dimension(param);
		}
		if(tmp == null) return null;
		Object[] result = new Object[tmp.size()];
		result = tmp.toArray();
		return result;		
	}
	
	public boolean isArray(Object target) { 
		return (target instanceof ArrayList);
	}

	public boolean validCntCheck(ArrayList param ) { 
		int[] cnt = new int[param.size()];
		for(int i = 0 ; param != null && i < param.size() ; i++) { 
			if(! isArray(param.get(i)) ) break;
			try { 
				// Each count is the size of the element's first inner list, not of the element
				// itself; an empty element or a null inner value records -1 through the catch.
				cnt[i] = fetchArray((ArrayList)param.get(i)).size();
			} catch ( Exception e) { 
				cnt[i] = -1;
			}
		}
		// Adjacent counts are compared, so true means all slots are equal; slots left at 0 after
		// the break also take part.
		for(int i = 0; i < cnt.length -1 ; i++) { 
			if(cnt[i] != cnt[i+1]) return false;
		}
		return true;
	}
	
	//------------------------------------------------------//
	//	ArrayList 의 크기를 Dimension 으로 리턴한다.
	//------------------------------------------------------//
	private int getDimension(Object param) throws Exception { 
		return ((ArrayList)param).size();
	}
	
	
	private ArrayList fetchArray(Object param) throws Exception { 
		if(! (param instanceof ArrayList) ) throw new Exception();
		return (ArrayList)((ArrayList)param).get(0);
	}
	
	private ArrayList fetchArray2Dimension(Object param) throws Exception{ 
		ArrayList result = new ArrayList();
		Object[] tmp = ((ArrayList)param).toArray();
		for(int i = 0 ; i < tmp.length ; i++) { 
			result.addAll((ArrayList)tmp[i]);
		}
		return result;
	}
	
	
	public boolean validCntCheck(Object param ) { 
		if(isArray(param)) { 	
			if(arrayCnt == -1) { 
				arrayCnt = ((ArrayList)param).size();
			}
			if(arrayCnt == ((ArrayList)param).size()) {
				return true;
			}
		} 
		return false;
	}
}
