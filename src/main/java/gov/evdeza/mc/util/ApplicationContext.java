/*
 * Keeps the servlet context, its real root path and context path in static fields set by the
 * constructor; the getters return null until an instance is constructed.
 */
package gov.evdeza.mc.util;

import javax.servlet.ServletContext;

public class ApplicationContext {

	private static ServletContext servletContext;
	private static String contextPath;
	private static String filePath;

	public static ServletContext getServletContext() {
		return servletContext;
	}

	public static String getFilePath() {
		return filePath;
	}

	public static String getContextPath() {
		return contextPath;
	}

	public ApplicationContext(ServletContext context) {
		servletContext = context;
		filePath = context.getRealPath("/");
		contextPath = context.getContextPath();
	}
}
