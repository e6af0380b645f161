/*
 * Stand-in for the jspeed framework (not available): base of the SOAP actions. Gives an action its
 * HTTP session and request, puts result rows into the output map (an array of row maps under a key)
 * and adds or reads SOAP attachments.
 */
package jspeed.websvc;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.soap.AttachmentPart;

import jspeed.base.dao.CommonDAO;
import jspeed.base.jdbc.CacheResultSet;

import org.apache.axis.MessageContext;

public abstract class Action {
	protected String langType;
	private MessageContext msgContext;
	private HttpServletRequest request;
	private HttpSession session;
	private HashMap codeMap;
	private String codeLangType;

	void init(MessageContext msgContext, HttpServletRequest request, HttpSession session, String langType) {
		this.msgContext = msgContext;
		this.request = request;
		this.session = session;
		this.langType = langType;
	}

	public abstract HashMap execute(HashMap in) throws Exception;

	public HttpSession getSession() {
		return session;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public String getRemoteAddr() {
		return request.getRemoteAddr();
	}

	/**
	 * The next result sets put out show, in each column of the map, the code's name in langType
	 * instead of the code (column name to code group id). The codes come from the statement named by
	 * "code.sql" in jspeed.properties (columns CD_GRP_ID, CD_ID, LANG_CD, DISPLAY_NM).
	 */
	public void setCodeMap(HashMap columnToCodeGroup, String langType) {
		this.codeMap = columnToCodeGroup;
		this.codeLangType = langType;
	}

	public void genOutputHash(HashMap out, CacheResultSet rs, String key) throws Exception {
		HashMap names = codeMap == null ? null : readCodeNames();
		HashMap[] rows = new HashMap[rs.getRowCount()];
		rs.initRow();
		for (int i = 0; rs.next(); i++) {
			rows[i] = rs.getMap();
			if (names == null) continue;
			for (Iterator it = codeMap.keySet().iterator(); it.hasNext();) {
				Object column = it.next();
				Object name = names.get(codeMap.get(column) + "\t" + rows[i].get(column));
				if (name != null) rows[i].put(column, name);
			}
		}
		rs.initRow();
		out.put(key, rows);
	}

	public void genOutputHash(HashMap out, HashMap[] rows, String key) throws Exception {
		out.put(key, rows);
	}

	private HashMap readCodeNames() throws Exception {
		CommonDAO dao = new CommonDAO();
		try {
			CacheResultSet codes = dao.executeQuery(WebServiceConfig.getInstance().getSetting("code.sql"));
			HashMap names = new HashMap();
			while (codes.next()) {
				if (codes.getString("LANG_CD").equals(codeLangType == null ? "ko-KR" : codeLangType)) {
					names.put(codes.getString("CD_GRP_ID") + "\t" + codes.getString("CD_ID"), codes.getString("DISPLAY_NM"));
				}
			}
			return names;
		} finally {
			dao.close();
		}
	}

	/** Sends the server file back as an attachment of the response. */
	public void addAttach(String filePath) throws Exception {
		addAttach(filePath, new File(filePath).getName());
	}

	/** Sends the server file back as an attachment named fileName. */
	public void addAttach(String physicalFile, String fileName) throws Exception {
		if (!new File(physicalFile).isFile()) throw new Exception("File not found: " + fileName);
		AttachmentPart part = new org.apache.axis.attachments.AttachmentPart(new DataHandler(new FileDataSource(physicalFile)));
		part.setMimeHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		msgContext.getResponseMessage().addAttachmentPart(part);
	}

	/** The attachments of the request. */
	public AttachmentPart[] getAttachment() throws Exception {
		ArrayList parts = new ArrayList();
		for (Iterator it = msgContext.getRequestMessage().getAttachments(); it.hasNext();) {
			parts.add(it.next());
		}
		return (AttachmentPart[]) parts.toArray(new AttachmentPart[parts.size()]);
	}
}
