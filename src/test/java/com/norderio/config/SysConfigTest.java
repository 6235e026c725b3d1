/*
 * Checks that SysConfig looks up request, share, code-table and wine entries from ini files
 * written into the files dir. Before each test, setUp writes system.ini and application.ini and
 * then calls SysConfig.setNull, all before any lookup runs. The wine test writes its own wine.ini
 * before its first lookup.
 */
package com.norderio.config;

import com.norderio.support.file.FileManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * SysConfig reads the config files the launcher writes into the files dir.
 */
@RunWith(RobolectricTestRunner.class)
public class SysConfigTest {

	/**
	 * Holds three JSON objects, one per line. The first is a request list keyed by command_id:
	 * 1002 with status 0 and 1096 with status 1. The second is a share list with share_id 5 for
	 * the wine module, and the third is an empty appliConfig object.
	 */
	private static final String SYSTEM_INI = "{\"request\":["
			+ "{\"status\":\"0\",\"command_id\":\"1002\",\"request_domain\":\"http://127.0.0.1:8080/\","
			+ "\"request_file\":\"api/1002\",\"ip_domain\":\"http://127.0.0.1:8081/\"},"
			+ "{\"status\":\"1\",\"command_id\":\"1096\",\"request_domain\":\"http://127.0.0.1:8080/\","
			+ "\"request_file\":\"api/1096\",\"ip_domain\":\"http://127.0.0.1:8081/\"}]}\n"
			+ "{\"share\":[{\"share_id\":\"5\",\"url_domain\":\"http://127.0.0.1:8080/wine/\","
			+ "\"ip_domain\":\"http://127.0.0.1:8081/wine/\",\"module\":\"wine\",\"file_name\":\"\",\"description\":\"\"}]}\n"
			+ "{\"appliConfig\":{}}\n";

	@Before
	public void setUp() throws IOException {
		write("system.ini", SYSTEM_INI);
		write("application.ini", "{\"application\":[{\"codeId\":\"APP_1_20001\",\"moduleName\":\"login\","
				+ "\"codeDescription\":\"密码错误\"}]}");
		// Runs after both writes, so the reset always precedes the lookups of every test.
		SysConfig.setNull();
	}

	@Test
	public void requestEntriesComeFromSystemIni() {
		// Entry 1002 yields both its request_file and its ip_domain. The ip_domain differs from
		// request_domain only by port, 8081 against 8080.
		assertEquals("api/1002", SysConfig.getRequestConfigBean("1002").getRequest_file());
		assertEquals("http://127.0.0.1:8081/", SysConfig.getRequestConfigBean("1002").getIp_domain());
		assertEquals("1", SysConfig.getRequestConfigBean("1096").getStatus());
		// A command_id that system.ini does not list gives null rather than an exception.
		assertNull(SysConfig.getRequestConfigBean("9999"));
	}

	@Test
	public void shareEntriesAndCodeTableAreLookedUp() {
		// getDomainUrl takes no id, and share 5 is the only share entry, so its url_domain is what
		// comes back.
		assertEquals("http://127.0.0.1:8080/wine/", SysConfig.getDomainUrl());
		assertEquals("http://127.0.0.1:8081/wine/", SysConfig.getIpDomain("5"));
		// Share id 6 is not listed, so the lookup gives null.
		assertNull(SysConfig.getShareConfigBean("6"));
		// The code table from application.ini maps APP_1_20001 to its text, and an unknown code
		// gives null.
		assertEquals("密码错误", SysConfig.getCodeDescription("APP_1_20001"));
		assertNull(SysConfig.getCodeDescription("APP_1_0"));
		// The result is not asserted: the call only has to complete on the empty appliConfig
		// object.
		SysConfig.getAppliConfig();
	}

	@Test
	public void wineIniGivesCountriesAndPublishTags() throws IOException {
		// Writes three lines: one country, an empty region list, and one pub_content tag whose
		// content is itself a JSON array carried as a string.
		write("wine.ini", "{\"country\":[{\"country_id\":\"1\",\"country_ch\":\"法国\",\"country_en\":\"France\","
				+ "\"flag\":\"1\",\"logo_url\":\"http://127.0.0.1:8080/flag/fr.png\"}]}\n"
				+ "{\"region\":[]}\n"
				+ "{\"pub_content\":[{\"id\":\"1\",\"title\":\"口感\",\"content\":\"[\\\"好\\\"]\"}]}\n");
		// Countries are found by their Chinese name, and an unlisted name gives null.
		assertEquals("http://127.0.0.1:8080/flag/fr.png", SysConfig.getNationFlagUrlByNameCn("法国"));
		assertEquals("France", SysConfig.getCountryByNameCn("法国").getCountryEn());
		assertNull(SysConfig.getCountryByNameCn("意大利"));
		assertEquals("口感", SysConfig.getPublishTagListBean().getPub_content().get(0).getTitle());
	}

	/**
	 * Writes the text as UTF-8 so the Chinese values read back unchanged; FileOutputStream without
	 * append replaces any earlier file of that name.
	 */
	private static void write(String name, String text) throws IOException {
		FileOutputStream out = new FileOutputStream(new File(FileManager.getFilesDirPath(), name));
		out.write(text.getBytes("UTF-8"));
		out.close();
	}
}
