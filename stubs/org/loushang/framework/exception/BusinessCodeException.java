// Stand-in for the framework's business exception: an error code and a message whose {0}, {1}
// are filled from the arguments.
package org.loushang.framework.exception;

import java.text.MessageFormat;

public class BusinessCodeException extends RuntimeException {

	private final String errorCode;

	public BusinessCodeException(String code, String msg) {
		this(code, msg, new String[0]);
	}

	public BusinessCodeException(String code, String msg, String[] args) {
		super(MessageFormat.format(msg, (Object[]) args));
		this.errorCode = code;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return getMessage();
	}
}
