/*
 * Limits text input by encoded byte length rather than character count. filter builds the text the
 * edit would produce, calculateMaxLength turns the byte limit into a character limit for that
 * text, and getByteLength measures bytes in the given charset.
 */
package com.ralnomex.uilib.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;

public class ByteLengthFilter implements InputFilter {

	protected int m_maxByte;
	private String m_charset;

	public ByteLengthFilter(int maxbyte, String charset) {
		super();
		m_maxByte = maxbyte;
		m_charset = charset;
	}
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		
		String expected = new String(); 
		expected += dest.subSequence(0, dstart);
		expected += source.subSequence(start, end);
		expected += dest.subSequence(dend, dest.length()); 
		
		// Allowed characters minus those kept from dest. Example in UTF-8 with limit 10: dest
		// "abcd" plus "가나다" gives 13 bytes and 7 chars, so the max is 10-6=4 and keep is 4-4=0,
		// which rejects the insert.
		int keep = calculateMaxLength(expected) - (dest.length() - (dend -dstart));
        if (keep <= 0) 
            return ""; 
        else if (keep >= end - start) 
            return null; // keep original 
        else 
            return source.subSequence(start, start + keep); 
	}
	
    /** 
     * 입력 예상 문자열의 바이트 수를 기준으로 허용 가능한 최대 문자 길이를 반환한다.
     */ 
	protected int calculateMaxLength(String expected) {
		int expectedBytes = getByteLength(expected, m_charset);
		// Each extra byte beyond one per character lowers the character allowance by one.
		int maxlen = m_maxByte - (expectedBytes - expected.length());
		return maxlen;
	}

	public static int getByteLength(String p, String charset) {
		int len = 0;
		try {
			len = p.getBytes(charset).length;
		} catch (UnsupportedEncodingException e) {

		}
		// Returns 0 when the charset is unsupported.
		return len;
	}
	

}
