/*
 * Returns ROLE_INFO rows as XML, optionally filtered by the name of the first role in the posted
 * RoleManager document. doPost takes that name, empties the document, and gets a pooled
 * connection. queryRole then refills the document with one Role per matching row, and the document
 * is written back. Errors are logged, rolled back and answered with 500 and the exception message,
 * and the connection is freed in finally.
 */
package cn.com.drabevia.eci.config.usermanager;

import cn.com.drabevia.eci.config.usermanager.rolemanager.Role;
import cn.com.drabevia.eci.config.usermanager.rolemanager.RoleManager;
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QueryRole extends HttpServlet
{	
	private static final Log logger = LogFactory.getLog(QueryRole.class);
	private static final long serialVersionUID = 1L;
	public static final String NOTAVAILABLE="-1";
	public static final String SVRNOTAVAILABLE="1";
	public static final String ENCODE=UserManagerTool.getEncoding();
    									   
	/**
	 * The role argument is only reassigned for each row, so the passed value is not read. An empty
	 * rolename matches every role through the "(? = '')" clause.
	 */
	private boolean queryRole(Connection conn,RoleManager rolemanager,Role role,String rolename) 
		throws SQLException,UserManagerException
	{
		String cmd="select b.NAME as ROLENAME ,b.ROLE_ID as ROLEID ,b.PERMIT as BITMAP  "
				   	+" from  ROLE_INFO b "
	                +" where  ((b.NAME = ?) or (?=''))";
		PreparedStatement stmt = conn.prepareStatement(cmd);
		ResultSet rs = null;
		try
		{
			stmt.setString(1,rolename);
			stmt.setString(2,rolename);

			rs = stmt.executeQuery();
	   		while(rs.next())
	   		{
	   			role=new Role();
	   			rolemanager.addRole(role);
	   			role.setId(rs.getString("ROLEID"));
	   			role.setName(rs.getString("ROLENAME"));
	   			// The PERMIT column, read as a string, becomes the role's set.
	   			role.setSet(rs.getString("BITMAP"));
	   		}
	   		return true;
		}
		catch (Exception e)
		{
			logger.error("QueryRole error",e);
			throw new UserManagerException("AFE_ROLE Query error rolename=:"+rolename);
		}
		finally
		{
			if (rs!=null) rs.close();
			if (stmt!=null) stmt.close();
		}
	}
	
	private Connection getConnection()
	{
		return DBConnectionPool.getConnection();
	}
	
	@Override
	public void doPost(HttpServletRequest request,HttpServletResponse response)
		throws ServletException, IOException
	{
		String rolename="";		
		Connection conn = null;
		RoleManager rolemanager=null;
		Role role=null;		
		try
		{
			ServletInputStream in = request.getInputStream();
			ServletOutputStream out = null;
		
			response.setContentType("text/xml;charset="+ENCODE);
			response.setCharacterEncoding(ENCODE);
			rolemanager = (RoleManager)XmlAccesser.readXml(in, RoleManager.class);
//------------------------------------------------------------------------------
			while (true)
			{
				// Only the first role's name is used as the filter. Clearing the list means the
				// reply holds only query results.
				if (rolemanager.getRoleCount()!=0)
				{
					role=rolemanager.getRole(0);
					rolename=role.getName();
					rolemanager.removeAllRole();
				}
				
				if (!DBConnectionPool.isManaged())
				{
					throw new UserManagerException("this service is not avaliable!!!");
				}

				conn = getConnection();
				if (conn == null)
				{
					throw new UserManagerException("DBConnection not ready !!!");
				}
				// 手动处理事务提交
				conn.setAutoCommit(false);
				break;
			}
//------------------------------------------------------------------------------						
			queryRole(conn,rolemanager,role,rolename);
			conn.commit();
			String retXML = XmlAccesser.writeXml(rolemanager);
			out = response.getOutputStream();
			out.write(retXML.getBytes(ENCODE));
			// 返回系统状态
			response.setStatus(HttpServletResponse.SC_OK);
		}
		catch(Exception e)
		{
			// The error is logged before rollback; rollback failures are ignored so that the 500
			// response still goes out.
			logger.error("QueryRole error",e);
        	try
        	{
				if (conn!=null)
				{
					conn.rollback();
				}
        	}
        	catch(SQLException e1) {} 
			
			// 返回系统状态
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			// 返回异常信息
			response.getWriter().write(e.getMessage());
		}
		finally
		{
			if (conn != null) DBConnectionPool.freeConnection(conn);
		}
	}
	
	/**
	 * GET is accepted but produces no output.
	 */
	public void doGet(HttpServletRequest request,HttpServletResponse response)
		throws ServletException, IOException
	{
	}
}
