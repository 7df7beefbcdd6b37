package com.ralnomex.NetmarbleS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.Device;
import standin.PlatformServer;

/**
 * The key exchange and the RSA round trip, through finding a simple ID by phone: the phone number
 * goes out encrypted with the server's key three times, and the IDs come back encrypted with the
 * client's.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformEncryptionTest {
	@Test
	public void findIdSendsThePhoneEncryptedAndReadsTheIdBack() {
		Device device = Device.start();
		PlatformServer.addSimpleAccount("rhythmfan", "tempo2580x", "01098765432", "19920304");
		device.engine("NetmarbleS_AutoLogin");
		device.tap("아이디 찾기");
		device.type("휴대전화 번호", "01098765432");
		device.tap("인증번호 전송");

		// The code is read back from the server, so no real SMS is needed; null would mean no code
		// was sent.
		String code = PlatformServer.smsCode("01098765432");
		assertNotNull(code);
		device.type("인증번호", code);
		device.tap("인증확인");
		device.tap("아이디 확인");

		// Reads the private rsaManager field of the instance returned by get through reflection.
		// Renaming either one breaks this test.
		RSAManager rsa = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(NetmarbleS.class, "get"), "rsaManager");
		// The exchange must have finished during the find-ID flow.
		assertEquals(RSAManager.FINISH_EXCHANGE, rsa.getExchangeState());
		// The ID comes back masked: a nine-letter ID shows its middle three letters as asterisks.
		assertTrue(device.screenTexts().toString(), device.screenTexts().contains("rhy***fan"));
	}
}
