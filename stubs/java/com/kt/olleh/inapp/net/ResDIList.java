/*
 * Stand-in for the Olleh in-app billing library's item-list answer
 * (com.kt.olleh.inapp.net.ResDIList): the listed items' records.
 */
package com.kt.olleh.inapp.net;

import java.util.Vector;

public class ResDIList extends Response {
	private final Vector<ResDIListRecord> m_record;

	public ResDIList(Vector<ResDIListRecord> record) {
		m_record = record;
	}

	public Vector<ResDIListRecord> getRecord() {
		return m_record;
	}
}
