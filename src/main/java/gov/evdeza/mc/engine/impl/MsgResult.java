/*
 * Immutable holder for the engine's summary text, such as the success and failure counts.
 */
package gov.evdeza.mc.engine.impl;

/**
 * 引擎处理结果
 */
public class MsgResult {

	private final String msg;

	public MsgResult(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
