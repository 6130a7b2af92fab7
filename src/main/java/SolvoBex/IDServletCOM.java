/*
 * A servlet that sends every GET and POST to WebEntryPoint.HandleComRequest and then ends the
 * session.
 */
package SolvoBex;

import com.progamma.is.WebEntryPoint;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

public final class IDServletCOM extends HttpServlet
{
	public void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException
	{
		WebEntryPoint.HandleComRequest(req, resp);
		// Invalidating after the request is handled means no session state carries into the next
		// request.
		req.getSession().invalidate();
	}

	public void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException
	{
		WebEntryPoint.HandleComRequest(req, resp);
		req.getSession().invalidate();
	}
}
