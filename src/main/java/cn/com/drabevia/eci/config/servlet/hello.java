/*
 * A diagnostic endpoint that echoes plain text, so a client can see the servlet is reachable and
 * how its request arrived. POST returns a fixed greeting with the current time. GET also echoes
 * the query string, servlet path, request URI, character encoding and the name parameter.
 */
package cn.com.drabevia.eci.config.servlet;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class hello extends HttpServlet {

	private static final Log logger = LogFactory.getLog(hello.class);

	private static final long serialVersionUID = 1L;

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setStatus(HttpServletResponse.SC_OK);
		response.getWriter().write("doPost\n");
		response.getWriter().write("time = " + new Date());
		response.getWriter().write("\nhello");
		// The encoding printed here is a literal, not read from the request; GET reports the real
		// one.
		response.getWriter().write("CharacterEncoding = GBK\n");

		if (logger.isDebugEnabled()) {
			logger.debug("hello");
		}
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		if (logger.isDebugEnabled()) {
			logger.debug("hello:get");
		}

		response.setStatus(HttpServletResponse.SC_OK);
		response.getWriter().write("doGet\n");
		response.getWriter().write(
				"QueryString = " + request.getQueryString() + "\n");
		response.getWriter().write(
				"ServletPath = " + request.getServletPath() + "\n");
		response.getWriter().write(
				"RequestURI = " + request.getRequestURI() + "\n");
		response.getWriter().write(
				"CharacterEncoding = " + request.getCharacterEncoding() + "\n");
		// Prints null when the name parameter is absent, since string concatenation renders a null
		// reference as null.
		response.getWriter()
				.write("Parameter = " + request.getParameter("name") + "\n");
		response.getWriter().write("time = " + new Date());
		response.getWriter().write("\nhello");
	}

}
