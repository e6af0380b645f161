/*
 * Exercises notice register, modify, read, list and remove over SOAP, including file attachments
 * and the round trip of a stored file through the download action. Tests build the request map
 * with notice() and pass it to send(), which turns name/bytes pairs into SOAP attachment parts.
 * They then find the notice id by keyword through idOf() and read its file rows with files(). All
 * calls go through one admin session opened in the constructor, and the title prefix mixes in
 * System.nanoTime so the keyword search picks out the notice just made.
 */
package com.ixdevia.common.actions.admin.notice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Iterator;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;
import javax.xml.soap.AttachmentPart;

import org.junit.Test;

import com.ixdevia.common.SoapClient;

/** Notices with attachments (admin.notice, noti) and the download of a kept file (common.FileDownAction). */
public class NoticeActionTest {
	private final SoapClient admin;
	/**
	 * JUnit 4 builds a fresh instance for each test, so each test has its own prefix; idOf depends
	 * on that, because it asserts exactly one matching notice.
	 */
	private final String title = "noti-" + System.nanoTime() + "-";

	public NoticeActionTest() throws Exception {
		admin = SoapClient.login("admin", "admin1234");
	}

	/** Registers or modifies (action) with the files (name, bytes, name, bytes ...); names go as USER_FILE_NM. */
	private HashMap send(String action, HashMap in, Object... files) throws Exception {
		// The action name goes inside the map under Action### instead of as a separate argument.
		in.put("Action###", action);
		// files alternates name and bytes, so n files take 2n arguments; the integer division
		// drops an odd trailing entry.
		String[] names = new String[files.length / 2];
		Object[] parts = new Object[files.length / 2];
		for (int i = 0; i < names.length; i++) {
			names[i] = (String) files[2 * i];
			parts[i] = new DataHandler(new ByteArrayDataSource((byte[]) files[2 * i + 1], "application/octet-stream"));
		}
		// USER_FILE_NM is sent only when there are files, and
		// modifyReplacesTheFilesOnlyWhenNamesAreSent relies on its absence to keep the stored
		// files. The names form one row whose order matches the attachment parts.
		if (names.length > 0) in.put("USER_FILE_NM", new String[][]{names});
		return admin.call(in, parts);
	}

	private HashMap notice(String title, String contents) {
		HashMap in = new HashMap();
		in.put("TITLE", title);
		in.put("CONTENTS", contents);
		return in;
	}

	/** The id of the one notice whose title or contents hold word. */
	private String idOf(String word) throws Exception {
		// The assertion makes a test fail here, rather than later, when the keyword matches no
		// notice or more than one.
		HashMap[] rows = SoapClient.rows(admin.call("noti.CNotiListGetAction", "KEYWORD", word), "RESULT");
		assertEquals(1, rows.length);
		return rows[0].get("NOTI_ID").toString();
	}

	private HashMap[] files(String notiId) throws Exception {
		return SoapClient.rows(admin.call("noti.CAttachFileListGetAction", "NOTI_ID", notiId), "RESULT");
	}

	private byte[] download(HashMap file) throws Exception {
		// The server path is FILE_POS and PHSC_FILE_NM joined by a slash; the file itself comes
		// back as the first attachment of the response, not in the result map.
		admin.call("common.FileDownAction", "FILE_PATH", file.get("FILE_POS") + "/" + file.get("PHSC_FILE_NM"));
		Iterator parts = admin.getLastCall().getResponseMessage().getAttachments();
		return ((AttachmentPart) parts.next()).getDataHandler().getInputStream().readAllBytes();
	}

	@Test
	public void registeredFilesBelongToTheNewNoticeAndDownloadGivesTheirBytesBack() throws Exception {
		byte[] text = "first file\n".getBytes("UTF-8");
		byte[] binary = new byte[2000];
		// Each byte is i*7 cast to byte, so values wrap and cover non-text bytes; for example i =
		// 37 gives 259, stored as 3.
		for (int i = 0; i < binary.length; i++) binary[i] = (byte) (i * 7);
		assertEquals("1", send("admin.notice.CNotiRegistAction", notice(title, "body"), "a.txt", text, "b.bin", binary).get("RESULT"));

		HashMap[] files = files(idOf(title));
		assertEquals(2, files.length);
		// File rows come back in upload order: a.txt first, then b.bin with its size of 2000.
		assertEquals("a.txt", files[0].get("USER_FILE_NM"));
		assertEquals("2000", files[1].get("FILE_SIZE").toString());
		assertArrayEquals(text, download(files[0]));
		assertArrayEquals(binary, download(files[1]));
	}

	@Test
	public void noticeWithoutFilesIsSavedReadAndFoundByKeywordOrWithoutOne() throws Exception {
		send("admin.notice.CNotiRegistAction", notice(title, "plain " + title + "-body"));
		String id = idOf(title + "-body");
		HashMap row = SoapClient.rows(admin.call("noti.CNotiGetAction", "NOTI_ID", id), "RESULT")[0];
		assertEquals("plain " + title + "-body", row.get("CONTENTS"));
		assertEquals(0, files(id).length);
		// An empty keyword lists every notice, newest first, so the notice just saved is row 0.
		HashMap[] all = SoapClient.rows(admin.call("noti.CNotiListGetAction", "KEYWORD", ""), "RESULT");
		assertEquals(id, all[0].get("NOTI_ID").toString());
	}

	@Test
	public void modifyReplacesTheFilesOnlyWhenNamesAreSent() throws Exception {
		send("admin.notice.CNotiRegistAction", notice(title, "v1"), "old.txt", new byte[]{1});
		HashMap in = notice(title + "-v2", "v2");
		// This modify sends no file names, so old.txt must still be attached afterwards.
		in.put("NOTI_ID", new Integer(idOf(title)));
		send("admin.notice.CNotiModifyAction", in);
		String id = idOf(title + "-v2");
		assertEquals("old.txt", files(id)[0].get("USER_FILE_NM"));

		// The title changed to -v2, so the id is looked up again under that title; this second
		// modify sends a file and replaces old.txt.
		in.put("NOTI_ID", new Integer(id));
		send("admin.notice.CNotiModifyAction", in, "new.txt", new byte[]{2, 3});
		HashMap[] files = files(id);
		assertEquals(1, files.length);
		assertArrayEquals(new byte[]{2, 3}, download(files[0]));
	}

	@Test
	public void removeDeletesTheNoticeAndItsFiles() throws Exception {
		send("admin.notice.CNotiRegistAction", notice(title, "gone"), "x.txt", new byte[]{9});
		String id = idOf(title);
		// After removal, both the file list and the single-notice read come back empty.
		assertEquals("1", admin.call("admin.notice.CNotiRemoveAction", "NOTI_ID", id).get("RESULT"));
		assertEquals(0, files(id).length);
		assertEquals(0, SoapClient.rows(admin.call("noti.CNotiGetAction", "NOTI_ID", id), "RESULT").length);
	}
}
