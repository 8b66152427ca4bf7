/*
 * Reads a setting through PreferencesLoad, here the users file location, and gets null for an
 * absent key.
 */
package gov.evdeza.mc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PreferencesLoadTest {

	@Test
	public void readsSettingsFromMcProperties() {
		assertEquals("classpath:users.json", PreferencesLoad.getProperty("dwkfjk.users"));
		assertNull(PreferencesLoad.getProperty("no.such.key"));
	}
}
